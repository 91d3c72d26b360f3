/*
 * Shows a vertical single-choice list of SingleChoseEntity texts in a RecyclerView. Creating a
 * holder records the context used for spacing and colours. Binding a row sets its text, its
 * margins and, for the selected position, the highlight colour. A tap stores the new selection,
 * rebinds every row and passes the chosen entity to the SingleChoiceListener.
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
import com.cyteren.employ.bean.SingleChoseEntity;
import com.cyteren.employ.ui.home.adapter2.SingleChoiceListener;
import com.cyteren.employ.util.DensityUtil;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class PositionAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<SingleChoseEntity> items = new ArrayList<>();
    /**
     * Highlighted position; it starts at the first row and is not checked against the list size.
     */
    private int selectedIndex = 0;
    private SingleChoiceListener choiceListener = null;

    /**
     * Stores the tapped position, redraws every row so only that one is highlighted, then hands
     * the entity at that position to the listener.
     */
    private void onItemClick(int position, View view) {
        selectedIndex = position;
        notifyDataSetChanged();
        if (choiceListener != null) choiceListener.onChoiceSelected(items.get(position));
    }

    /**
     * Stores the context that bindPosition uses for dp conversion and colours.
     */
    public PositionViewHolder inflatePositionHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_search_position, null);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PositionViewHolder(mView);
    }

    /**
     * Only stores the index; the caller must notify the adapter for the highlight to move.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnChoiceListener(SingleChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public void bindPosition(@NonNull PositionViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).text);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.nameView.getLayoutParams();
        // Only the last row also gets the 35 spacing as a bottom margin; unlike the area list
        // there is no left margin. With 5 items, only position 4 takes this branch.
        if (position == items.size() - 1) {
            params.setMargins(0, DensityUtil.dpToPx(context, 35.0F), 0, DensityUtil.dpToPx(context, 35.0F));
        } else {
            params.setMargins(0, DensityUtil.dpToPx(context, 35.0F), 0, 0);
        }
        // The red colour marks the selection; every other row is reset to black, since holders are
        // reused.
        holder.nameView.setTextColor(position == selectedIndex ? context.getResources().getColor(R.color.color_ff345a) : context.getResources().getColor(R.color.theme_black));
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    /**
     * Replaces the list reference without copying or notifying the adapter.
     */
    public void setItems(ArrayList<SingleChoseEntity> areas) {
        this.items = areas;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPosition((PositionViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflatePositionHolder(parent, viewType);
    }

    class PositionViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        PositionViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }

}
