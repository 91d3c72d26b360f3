/*
 * Renders saved job postings as rows showing title, company, position, salary, experience, a
 * relative send time and a row of benefit tags. Each row holder owns its own tag list and
 * TagAdapter. Binding splits the bean's comma-separated text, copies the pieces into that holder's
 * list and notifies its tag adapter. Row taps report the position and delete taps report the
 * bean's id through ItemActionListener.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.LoveListBean;
import com.cyteren.employ.util.TextFormatter;
import com.cyteren.employ.view.flowlayout.FlowLayout;
import com.cyteren.employ.view.flowlayout.TagAdapter;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionPositionAdapter extends RecyclerView.Adapter<CollectionPositionAdapter.MyViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    private List<LoveListBean> items;
    private ItemActionListener listener;
    /**
     * Scratch list shared by all rows; it is refilled on every bind before its contents are copied
     * into that holder's own tags.
     */
    List<String> tagList = new ArrayList<>();

    /**
     * The list is kept by reference, so the caller's later changes appear once the adapter is
     * notified. The listener must be non-null, because both click handlers call it without
     * checking.
     */
    public CollectionPositionAdapter(List<LoveListBean> items, ItemActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    private void onItemClick(int position, View v) {
        listener.onItemClick(position);
    }

    private void onDeleteClick(LoveListBean bean, View v) {
        listener.onDeleteClick(bean.id);
    }

    public interface ItemActionListener {
        void onItemClick(int position);

        void onDeleteClick(int vacancyId);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_collection_position_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final LoveListBean bean = items.get(position);
        // A null bright throws here. An empty string still yields one empty tag, and "a,b" yields
        // the two tags a and b.
        String[] bright = bean.bright.split(",");
        tagList.clear();
        tagList.addAll(Arrays.asList(bright));
        holder.tags.clear();
        holder.tags.addAll(tagList);
        holder.tagAdapter.notifyDataChanged();
        holder.tvTitle.setText(bean.names);
        holder.tvName.setText(bean.name);
        holder.tvFirmPosition.setText(bean.position);
        // When both bounds are zero the fixed negotiable label is shown; otherwise min 8 and max
        // 12 give 8-12k/月.
        holder.tvSalary.setText(bean.max_salary == 0 && bean.min_salary == 0 ? "面议"
                : bean.min_salary + "-" + bean.max_salary + "k/月");
        holder.tvWorkExperience.setText(TextFormatter.getExperienceLabel(bean.experience_id));

        holder.tvDate.setText(TextFormatter.formatRelativeTime("" + bean.send_time));

        holder.rlItemLayout.setOnClickListener(v -> onItemClick(position, v));
        // Delete reports the bean's id rather than its position, so the caller has to find the row
        // by id.
        holder.btnDelete.setOnClickListener(v -> onDeleteClick(bean, v));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_work_experience)
        TextView tvWorkExperience;
        @BindView(R.id.tv_firm_position)
        TextView tvFirmPosition;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.fl_welfare)
        TagFlowLayout flWelfare;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_salary)
        TextView tvSalary;
        @BindView(R.id.btn_delete)
        Button btnDelete;
        @BindView(R.id.rl_item_layout)
        RelativeLayout rlItemLayout;
        private List<String> tags = new ArrayList<>();
        private TagAdapter tagAdapter;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The adapter wraps this holder's tags list, so refilling that list and calling
            // notifyDataChanged during binding updates only this row. It must be built after
            // ButterKnife.bind, which is what sets flWelfare.
            tagAdapter = new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // The view is inflated into flWelfare without being attached, and the cast
                    // requires the root of that layout to be a TextView.
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_item, flWelfare, false);
                    tv.setText(s);
                    return tv;
                }
            };
            flWelfare.setAdapter(tagAdapter);
            // The handler does no work and returns true for every tag.
            flWelfare.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }
            });
        }
    }
}
