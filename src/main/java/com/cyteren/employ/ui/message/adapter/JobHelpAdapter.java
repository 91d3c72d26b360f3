/*
 * Feeds an ExpandableListView with job-help entries: each JobHelpBean is a group row showing its
 * title and an expand arrow, and its child beans are rows showing a message. The constructor
 * copies every group's child list into a parallel list, so index i in groups and in
 * childrenByGroup refer to the same bean. The count and view callbacks then index both lists by
 * the positions the list view passes in. Rows are recycled through view tags that hold small
 * holder objects.
 */
package com.cyteren.employ.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.JobHelpBean;

import java.util.ArrayList;
import java.util.List;

public class JobHelpAdapter extends BaseExpandableListAdapter {

    private Context context;

    private List<JobHelpBean> groups;

    /**
     * Built once in the constructor from groups. The outer list's size is the group count at that
     * moment, and it is not rebuilt if groups changes later.
     */
    private List<List<JobHelpBean.JobHelpChildBean>> childrenByGroup;

    public JobHelpAdapter(Context context, List<JobHelpBean> groups) {
        this.context = context;
        this.groups = groups;

        childrenByGroup = new ArrayList<>();
        for (JobHelpBean group : groups) {
            childrenByGroup.add(group.getJobHelpChildBeans());
        }
    }

    public JobHelpBean.JobHelpChildBean getChildBean(int groupPosition, int childPosition) {
        return childrenByGroup.get(groupPosition).get(childPosition);
    }

    public JobHelpBean getGroupBean(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBean(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, unique only within one group. hasStableIds returns false, so
        // the list does not rely on these ids across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder;
        // A new row is inflated only when there is no recycled view. The holder stored as the tag
        // saves findViewById calls on later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exlist_item, parent, false);
            holder = new ChildHolder();
            holder.messageView = (TextView) convertView.findViewById(R.id.tv_message);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.messageView.setText(childrenByGroup.get(groupPosition).get(childPosition).getMessage());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenByGroup.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupBean(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exlist_group, parent, false);
            holder = new GroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // The arrow follows the expansion state passed in: the enter icon while collapsed,
        // take_back while expanded. Both branches set the icon because a recycled view may still
        // show the other one.
        if (!isExpanded) {
            holder.arrowView.setImageResource(R.drawable.enter);
        } else {
            holder.arrowView.setImageResource(R.drawable.take_back);
        }
        holder.titleView.setText(groups.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class GroupHolder {
        private TextView titleView;
        private ImageView arrowView;
    }

    private static class ChildHolder {
        private TextView messageView;
    }
}
