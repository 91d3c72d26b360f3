/*
 * Shows followed companies with a logo, name, position and a flow row of two tags, and reports
 * item and delete taps to the listener given at construction. The list passed in is kept by
 * reference, so the caller's later changes show up once the adapter is notified. Each holder owns
 * a tag list and a TagAdapter bound to its flow layout; binding refills that list and asks the
 * TagAdapter to redraw.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.ConcernBean;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.view.flowlayout.FlowLayout;
import com.cyteren.employ.view.flowlayout.TagAdapter;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FocusEnterpriseAdapter extends RecyclerView.Adapter<FocusEnterpriseAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<ConcernBean> concerns;
    private OnFocusActionListener listener;
    private Activity activity;

    /**
     * A scratch list shared by every bind and cleared first each time. Its strings are copied into
     * the holder's own list, so reusing it across rows does not mix their tags.
     */
    List<String> tags = new ArrayList<>();

    public FocusEnterpriseAdapter(List<ConcernBean> concerns, OnFocusActionListener listener) {
        this.concerns = concerns;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return concerns.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_focus_enterprise_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ConcernBean concernBean = concerns.get(position);

        tags.clear();
        tags.add(concernBean.scale);
        // A company with jobs_num 3 gets the tag "在招职位3" next to its scale tag.
        tags.add("在招职位" + concernBean.jobs_num);
        holder.tagList.clear();
        holder.tagList.addAll(tags);
        // Makes the TagFlowLayout rebuild its tag views from the refilled tagList.
        holder.tagAdapter.notifyDataChanged();

        // The position is captured when the row is bound, and the listener receives that index.
        holder.rlItemLayout.setOnClickListener(view -> notifyItemClick(position, view));
        holder.btnDelete.setOnClickListener(view -> notifyDelete(concernBean, view));

        ImageLoader.loadUrl(holder.sdvLogo, concernBean.logo);
        holder.tvName.setText(concernBean.name);
        holder.tvFirmPosition.setText(concernBean.position);
    }

    private void notifyItemClick(int position, View view) {
        listener.onItemClick(position);
    }

    private void notifyDelete(ConcernBean bean, View view) {
        // Delete reports the company's account_id, not the row position.
        listener.onDeleteClick(bean.account_id);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item_layout)
        RelativeLayout rlItemLayout;
        @BindView(R.id.sdv_logo)
        SimpleDraweeView sdvLogo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_firm_position)
        TextView tvFirmPosition;
        @BindView(R.id.fl_welfare)
        TagFlowLayout flWelfare;
        @BindView(R.id.btn_delete)
        Button btnDelete;

        private List<String> tagList;
        private TagAdapter tagAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tagList = new ArrayList<>();
            // The TagAdapter wraps this same list instance, which is why onBindViewHolder refills
            // it in place instead of replacing it.
            tagAdapter = new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated against flWelfare without attaching, so the layout params suit the
                    // flow layout.
                    TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_item, flWelfare, false);
                    textView.setText(s);
                    return textView;
                }
            };
            flWelfare.setAdapter(tagAdapter);
            // The handler does nothing and returns true for every tag tap.
            flWelfare.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }
            });
        }
    }

    /**
     * Implemented by the screen that hosts the list. It receives the row index for taps on the
     * item and the account id for delete taps.
     */
    public interface OnFocusActionListener {

        void onItemClick(int position);

        void onDeleteClick(int accountId);

    }

}
