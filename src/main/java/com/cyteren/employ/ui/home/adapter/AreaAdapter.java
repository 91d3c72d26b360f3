/*
 * Shows a vertical list of JobCateBean names in a RecyclerView and lets the user pick one.
 * onCreateViewHolder inflates a row and keeps the parent's context. onBindViewHolder fills in the
 * name, the spacing and the highlight colour. A row click stores its position as selectedIndex,
 * rebinds every row and passes the bean to the listener. The list and the starting selection are
 * set from outside through setAreas and setSelectedIndex.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.JobCateBean;
import com.cyteren.employ.ui.home.adapter2.JobCateListener;
import com.cyteren.employ.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class AreaAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<JobCateBean> areas = new ArrayList<>();
    /**
     * Position drawn in the highlight colour; it starts at the first row and is never checked
     * against the list size.
     */
    private int selectedIndex = 0;
    private JobCateListener areaListener = null;

    /**
     * Redraws every row to move the highlight, then hands the clicked bean to onSubCateSelected.
     */
    private void onAreaClick(int position, JobCateBean jobCateBean, View view) {
        selectedIndex = position;
        notifyDataSetChanged();
        if (areaListener != null) areaListener.onSubCateSelected(jobCateBean);
    }

    /**
     * Also stores the parent's context, which bindArea needs for dp conversion and colours;
     * RecyclerView creates a holder here before any bind, so the context is set in time.
     */
    public AreaViewHolder inflateAreaHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_search_area, null);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AreaViewHolder(mView);
    }

    /**
     * Only stores the index; no row is redrawn until the caller notifies the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnAreaSelectListener(JobCateListener areaListener) {
        this.areaListener = areaListener;
    }

    public void bindArea(@NonNull AreaViewHolder holder, int position) {
        JobCateBean jobCateBean = areas.get(position);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.nameView.getLayoutParams();
        // The last row repeats the 35 top spacing as a bottom margin so the list ends with
        // padding; with 4 areas, only position 3 takes this branch. Margins are set on every bind
        // because holders are reused across positions.
        if (position == areas.size() - 1) {
            params.setMargins(DensityUtil.dpToPx(context, 25.0F), DensityUtil.dpToPx(context, 35.0F), 0, DensityUtil.dpToPx(context, 35.0F));
        } else {
            params.setMargins(DensityUtil.dpToPx(context, 25.0F), DensityUtil.dpToPx(context, 35.0F), 0, 0);
        }
        holder.nameView.setText(jobCateBean.names);
        holder.nameView.setTextColor(selectedIndex == position ? context.getResources().getColor(R.color.color_ff345a) : context.getResources().getColor(R.color.theme_black));
        // The lambda keeps this bind's position and bean, which stay current because a selection
        // change rebinds every row.
        holder.itemView.setOnClickListener(view -> onAreaClick(position, jobCateBean, view));
    }

    /**
     * Keeps the caller's list reference without copying or notifying; a null list would throw in
     * getItemCount.
     */
    public void setAreas(List<JobCateBean> areas) {
        this.areas = areas;
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindArea((AreaViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateAreaHolder(parent, viewType);
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        AreaViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }

}
