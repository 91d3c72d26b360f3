/*
 * Lists topic tags, each with an add button. Tapping add returns the shown topic name to the
 * calling Activity with result code 100 and finishes that Activity. The Activity is taken from the
 * parent context when holders are created, which always happens before any row can be tapped.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class TopicsAdapter extends RecyclerView.Adapter {

    // getTags returns this same list; callers fill it and then notify the adapter.
    private List<TagBean> tags = new ArrayList<>();
    private Activity activity;

    public List<TagBean> getTags() {
        return tags;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        activity = (Activity) parent.getContext();
        View view = LayoutInflater.from(activity).inflate(R.layout.view_adpter_topic, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {
        TagBean tag = tags.get(position);
        // The bottom spacer shows only on the last item.
        holder.marginBottom.setVisibility(position == tags.size() - 1 ? View.VISIBLE : View.GONE);
        holder.topic.setText(tag.name);//话题名称

        //添加按钮的监听
        holder.add.setOnClickListener(v -> onAddClick(holder, v));
    }

    //添加按钮的点击
    private void onAddClick(ViewHolder holder, View view) {
        // The name is read from the holder's TextView, so it is whatever tag was last bound to
        // that holder, returned under the "topic" extra.
        activity.setResult(100, new Intent().putExtra("topic", holder.topic.getText().toString()));
        activity.finish();
    }


    @Override
    public int getItemCount() {
        // An empty tag list shows no rows.
        return tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic)
        TextView topic;
        @BindView(R.id.add)
        TextView add;
        @BindView(R.id.marginBottom)
        TextView marginBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
