/*
 * Shows job category entries as a vertical list with at most one highlighted row, tracked by
 * position, with -1 meaning none. A tap moves the highlight, redraws all rows and then passes the
 * tapped entry to the JobCateListener if one is set. createAreaHolder saves the parent's Context,
 * which bindAreaHolder needs for margins and colours, so a holder must be created before any bind.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.JobCateBean;
import com.cyteren.employ.ui.home.adapter2.JobCateListener;
import com.cyteren.employ.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class SearchAreaAdapter extends RecyclerView.Adapter {
    private List<JobCateBean> areas = new ArrayList<>();
    /**
     * A row index, not an id, so it points at a different entry if the list is replaced.
     */
    private int selectedPosition = -1;
    private JobCateListener listener;
    private Context context;

    private void onAreaClick(@SuppressLint("RecyclerView") int position, JobCateBean area, View view) {
        this.selectedPosition = position;
        // Redraws every row so the old highlight is cleared as well as the new one set.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCateSelected(area);
        }
    }

    public SearchAreaHolder createAreaHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_search_area, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SearchAreaHolder(v);
    }

    public void bindAreaHolder(SearchAreaHolder holder, @SuppressLint("RecyclerView") int position) {
        JobCateBean area = areas.get(position);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.name.getLayoutParams();
        // The last item also gets a bottom margin
        if (position == areas.size() - 1) {
            // Every row gets 25 dp left and 35 dp top margin; in a three-row list only row 2 also
            // gets the 35 dp bottom margin.
            params.setMargins(DensityUtil.dpToPx(context, 25), DensityUtil.dpToPx(context, 35), 0, DensityUtil.dpToPx(context, 35));
        } else {
            params.setMargins(DensityUtil.dpToPx(context, 25), DensityUtil.dpToPx(context, 35), 0, 0);
        }
        holder.name.setText(area.names);
        if (selectedPosition == position)
            holder.name.setTextColor(context.getResources().getColor(R.color.color_ff345a));
        else
            holder.name.setTextColor(context.getResources().getColor(R.color.theme_black));
        holder.itemView.setOnClickListener(view -> onAreaClick(position, area, view));
    }

    public void setSelectedPosition(int selectedPosition) {
        // Sends no notification; call notifyDataSetChanged afterwards for the highlight to show.
        this.selectedPosition = selectedPosition;
    }

    public void setListener(JobCateListener listener) {
        this.listener = listener;
    }

    public void setAreas(List<JobCateBean> areas) {
        // Held by reference and not announced; the count and the last-row margin follow the new
        // list only after a refresh.
        this.areas = areas;
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindAreaHolder((SearchAreaHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAreaHolder(parent, viewType);
    }

    class SearchAreaHolder extends RecyclerView.ViewHolder {
        TextView name;

        SearchAreaHolder(View convertView) {
            super(convertView);
            this.name = (TextView) convertView.findViewById(R.id.name);
        }
    }
}
