/*
 * Renders PositionTypeBean names as text rows and marks chosen entries in color_ff345a, with all
 * others in color_202020. The type passed to the constructor fixes one row layout for the whole
 * adapter: 0 selects the big layout and any other value the small one. Taps on the name text
 * report the row position to an optional OnPositionClickListener.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.PositionTypeBean;

import java.util.List;

public class PositionTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list (for example
     * toggling isChoose) show on the next bind.
     */
    private List<PositionTypeBean> items;
    private LayoutInflater inflater;
    private OnPositionClickListener listener;
    /**
     * 0 means big rows and anything else means small rows; this value is read in createItemHolder
     * only.
     */
    private int type;

    public PositionTypeAdapter(Context context, List<PositionTypeBean> items, int type) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((PositionHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The viewType argument is ignored, because every row uses the layout picked by type.
     */
    public PositionHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (type == 0) {
            // Inflating with a null parent drops the root layout params of the item XML.
            itemView = inflater.inflate(R.layout.view_position_big_item, null);
        } else {
            itemView = inflater.inflate(R.layout.view_position_small_item, null);
        }
        return new PositionHolder(itemView);
    }

    /**
     * Both colour branches run on every bind so a recycled holder never keeps the previous row's
     * highlight.
     */
    public void bindItemHolder(PositionHolder holder, int position) {
        holder.nameView.setText(items.get(position).getNames());
        if (items.get(position).isChoose()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_ff345a));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_202020));
        }
    }

    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    public interface OnPositionClickListener {
        void onItemClick(int position);
    }

    public class PositionHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public PositionHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_position_name);
            // Only the name TextView is clickable, not the whole row, so taps on padding outside
            // it are not reported.
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that happen before setListener is called are ignored instead of
                    // failing.
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
