/*
 * Shows PositionBean entries as RecyclerView rows with title, address, experience, salary, refresh
 * time and highlight tags. The caller fills the list from getItems. createHolder records the host
 * Activity before building the holder, whose tag adapter later inflates tags from it. Tapping a
 * row's content opens JobSendActivity for that job id for a result, and tapping the refresh area
 * goes to the registered listener. Mode 1 greys the texts and hides the refresh area.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.PositionBean;
import com.cyteren.employ.ui.mine.enterprise.ui.job.JobSendActivity;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.view.flowlayout.FlowLayout;
import com.cyteren.employ.view.flowlayout.TagAdapter;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("InflateParams")
public class JobManagerAdapter extends RecyclerView.Adapter {
    private List<PositionBean> items = new ArrayList<>();
    private Activity activity;
    /**
     * Only 1 changes rendering; other values keep the layout's default colours and refresh area.
     */
    private int mode;
    private OnFlushClickListener listener;

    public void setListener(OnFlushClickListener listener) {
        this.listener = listener;
    }

    public interface OnFlushClickListener {
        void onFlushClick(PositionBean item);
    }

    public JobManagerAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Request code MessageCode.JOB_MANAGE lets the host Activity's onActivityResult recognise the
     * return from the editor.
     */
    private void openEdit(PositionBean item, View view) {
        activity.startActivityForResult(new Intent(
                        activity,
                        JobSendActivity.class)
                        .putExtra("jobId", item.id),
                MessageCode.JOB_MANAGE);
    }

    private void onFlushClicked(PositionBean item, View view) {
        // Refresh taps are dropped when no listener is set.
        if (listener != null) {
            listener.onFlushClick(item);
        }
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // Assigned before the holder is built, because the holder's tag adapter inflates from this
        // activity.
        activity = (Activity) parent.getContext();
        View view = LayoutInflater.from(activity).inflate(R.layout.view_post_mang_item, null);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);
        return new MyViewHolder(view);
    }

    public List<PositionBean> getItems() {
        return items;
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(MyViewHolder holder, final int po) {
        PositionBean bean = items.get(po);
        // tags is the list the holder's TagAdapter reads, so it is rebuilt on each bind: "a,b"
        // yields two tags, and empty text hides the layout.
        holder.tags.clear();
        if (!TextUtils.isEmpty(bean.bright)) {
            holder.bright.setVisibility(View.VISIBLE);
            holder.tags.addAll(Arrays.asList(bean.bright.split(",")));
            holder.tagAdapter.notifyDataChanged();
        } else {
            holder.bright.setVisibility(View.GONE);
        }

        holder.jobName.setText(bean.names);
        holder.position.setText(bean.address);
        holder.experience.setText(
                FilterOptions.getInstance()
                        .getExperienceName(bean.experience_id)
        );
        // Both bounds at 0 shows 面议; min 5 and max 8 show "5-8k/月".
        holder.salary.setText(
                (bean.max_salary == 0
                        && bean.min_salary == 0) ? "面议"
                        : bean.min_salary + "-" + bean.max_salary + "k/月"
        );
        // Multiplied in long arithmetic, so a large flush_time cannot overflow int before
        // formatting.
        holder.time.setText(DateUtils.formatSmartDate(
                bean.flush_time * 1000L
        ));
        // Count 3 shows "刷新(3)" on the btn_bkg_20 background; 0 or less shows plain "刷新" on
        // btn_bkg_b5.
        holder.flush.setText(bean.flush_count > 0 ? "刷新(" + bean.flush_count + ")" : "刷新");
        holder.flushLay.setBackgroundResource(bean.flush_count <= 0
                ? R.drawable.btn_bkg_b5
                : R.drawable.btn_bkg_20);
        // Set again on every bind, so a recycled row always points at its current bean.
        holder.flushLay.setOnClickListener(v -> onFlushClicked(bean, v));
        // Colours and visibility are set only in this mode, and mode is fixed per adapter, so
        // every row is styled the same.
        if (mode == 1) {//置灰并隐藏刷新
            holder.jobName.setTextColor(activity.getResources().getColor(R.color.color_b3b3b3));
            holder.position.setTextColor(activity.getResources().getColor(R.color.color_b3b3b3));
            holder.experience.setTextColor(activity.getResources().getColor(R.color.color_b3b3b3));
            holder.salary.setTextColor(activity.getResources().getColor(R.color.color_b3b3b3));
            holder.time.setTextColor(activity.getResources().getColor(R.color.color_b3b3b3));
            holder.flushLay.setVisibility(View.GONE);
        }
        holder.contentLay.setOnClickListener(v -> openEdit(bean, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int po) {
        bindItem((MyViewHolder) _holder, po);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contentLay)
        LinearLayout contentLay;
        @BindView(R.id.jobName)
        TextView jobName;
        @BindView(R.id.experience)
        TextView experience;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.bright)
        TagFlowLayout bright;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.flushLay)
        LinearLayout flushLay;
        @BindView(R.id.flush)
        TextView flush;

        /**
         * Backing list shared with tagAdapter; bindItem edits it in place and then calls
         * notifyDataChanged.
         */
        private List<String> tags = new ArrayList<>();
        private TagAdapter tagAdapter;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tagAdapter = new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    // Passing bright as parent with attachToRoot false keeps the item layout's
                    // params without attaching the view.
                    TextView text = (TextView) LayoutInflater.from(activity).inflate(R.layout.view_job_manager_bright_item, bright, false);
                    text.setText(t);
                    return text;
                }
            };
            bright.setAdapter(tagAdapter);
            // The tag click listener does nothing and returns true for every tag.
            bright.setOnTagClickListener((view1, position, parent) -> true);
        }
    }
}
