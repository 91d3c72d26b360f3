/*
 * Shows an enterprise's job postings in a RecyclerView. Each row gets a cover and a logo requested
 * at scaled pixel sizes, the enterprise name, the job names, an experience-and-address line and a
 * salary range. Tapping a row opens the job detail screen for a result. createHolder records the
 * Activity and both sizes, which bindItem and openJobDetail read, so binding depends on a prior
 * createHolder. Callers change the list through getItems, and getItemCount reads its size.
 */
package com.cyteren.employ.ui.home.adapter;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.common.OssImageUtils;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterpriseJobAdapter extends RecyclerView.Adapter {

    // Live backing list shared through getItems. Callers that change it must notify the adapter.
    private ArrayList<EnterpriseJobBean> items = new ArrayList<>();
    // Set on every createHolder call; openJobDetail starts the detail screen for a result through
    // it.
    private Activity activity;
    // Pixel sizes computed in createHolder and appended to the image URLs in bindItem, with equal
    // width and height.
    private int logoSize;
    private int photoSize;

    public EnterpriseJobAdapter() {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.photo)
        SimpleDraweeView photo;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.companyName)
        TextView companyName;
        @BindView(R.id.jobName)
        TextView jobName;
        @BindView(R.id.experience)
        TextView experience;
        @BindView(R.id.salary)
        TextView salary;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The cast requires an Activity context, because startActivityForResult is called on it
        // later; any other context throws ClassCastException here.
        activity = (Activity) parent.getContext();
        // Each dimension's pixel size is passed through DensityUtil.scaleDimen before being
        // stored.
        photoSize = DensityUtil.scaleDimen(activity, activity.getResources().getDimensionPixelSize(R.dimen.dp_160));
        logoSize = DensityUtil.scaleDimen(activity, activity.getResources().getDimensionPixelSize(R.dimen.dp_19));
        // The row is inflated without a parent, so the root's layout params are replaced by full
        // width and content height on the next line.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_enterprise_job_adpter, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public ArrayList<EnterpriseJobBean> getItems() {
        return items;
    }

    public void bindItem(ViewHolder holder, int position) {
        EnterpriseJobBean item = items.get(position);
        // Bottom spacer for the last item and, at an even position, the second to last
        boolean showMargin = false;
        // With 8 jobs, positions 6 and 7 show the spacer. With 7 jobs, only position 6 does, since
        // position 5 is odd.
        if (position % 2 == 0 && position == items.size() - 2)
            showMargin = true;
        else if (position == items.size() - 1)
            showMargin = true;
        else if (position % 2 == 1 && position == items.size() - 1)
            showMargin = true;
        holder.marginBottom.setVisibility(showMargin ? View.VISIBLE : View.GONE);
        // The cover and logo each get a resize suffix from OssImageUtils with equal sides, so both
        // are requested as squares.
        ImageLoader.loadUrl(holder.photo, item.cover + OssImageUtils.buildResizedUrl(photoSize, photoSize));
        ImageLoader.loadUrl(holder.logo, item.logo + OssImageUtils.buildResizedUrl(logoSize, logoSize));
        holder.companyName.setText(item.name);
        holder.jobName.setText(item.names);
        // FilterOptions maps the experience id to a label, which is joined to the address by a
        // middle dot: label A and address B give "A·B".
        String workYear = FilterOptions.getInstance().getExperienceName(item.experience_id) + "·" + item.address;
        holder.experience.setText(workYear);
        // Zero for both bounds shows a fixed label instead of numbers. Otherwise min 10 and max 15
        // show as "10—15K"; a single zero bound still prints, as in "0—15K".
        if (item.min_salary == 0 && item.max_salary == 0)
            holder.salary.setText("面议");
        else
            holder.salary.setText(item.min_salary + "—" + item.max_salary + "K");
        // The position captured here is the one sent with the tap, so it reflects the row's index
        // at its last bind.
        holder.itemView.setOnClickListener(view -> openJobDetail(item, position, view));
    }

    private void openJobDetail(EnterpriseJobBean enterpriseJobBean, int position, View view) {
        // The request code is MessageCode.COLLECT_DETAIL and the action string is
        // "COLLECT_DETAIL". The job id and row position ride along in the intent.
        activity.startActivityForResult(new Intent(activity, EnterpriseJobDetailActivity.class)
                .putExtra("jobId", enterpriseJobBean.job_id)
                .putExtra("position", position)
                .putExtra("action", "COLLECT_DETAIL"), MessageCode.COLLECT_DETAIL);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through createHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
