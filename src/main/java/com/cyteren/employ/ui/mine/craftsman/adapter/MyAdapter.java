/*
 * Shows a list of MyAdapterBean rows, each with an icon, a title and an optional message, and
 * reports row taps by adapter position. getItems() returns the live list, which is the only way to
 * fill it because there is no setter or constructor argument. createItemHolder inflates
 * view_my_item and records the host Activity, and bindItemHolder later uses that Activity to
 * resolve colours. Taps travel from ItemHolder to the OnClickItemListener passed to setListener.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.MyAdapterBean;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty and is never replaced, so callers add rows to this same list through
     * getItems().
     */
    private List<MyAdapterBean> items = new ArrayList<>();
    /**
     * Set on each holder creation from the parent's context; bindItemHolder depends on it, which
     * works because RecyclerView always creates a holder before binding it.
     */
    private Activity activity;
    private OnClickItemListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // The cast requires the RecyclerView to sit in an Activity; any other context type throws
        // ClassCastException here.
        activity = (Activity) parent.getContext();
        // With a null parent, the root layout params of view_my_item are not applied to the row.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.view_my_item, null);
        return new ItemHolder(itemView);
    }

    public List<MyAdapterBean> getItems() {
        return items;
    }

    public void bindItemHolder(ItemHolder holder, int position) {
        holder.icon.setImageResource(items.get(position).getImage());
        holder.title.setText(items.get(position).getTitle());
        String message = items.get(position).getMessage();



        // Only the fourth row (position 3) swaps the thin divider for the thick one; the else
        // branch resets recycled holders that were last bound at position 3.
        if (position == 3) {
            holder.smallLine.setVisibility(View.GONE);
            holder.bigLine.setVisibility(View.VISIBLE);
        } else {
            holder.smallLine.setVisibility(View.VISIBLE);
            holder.bigLine.setVisibility(View.GONE);
        }

        // The first row's message uses color_ff345a and every other row uses color_777777; both
        // branches set a colour so recycled holders don't keep the wrong one.
        if (position == 0) {
            holder.message.setTextColor(activity.getResources().getColor(R.color.color_ff345a));
        } else {
            holder.message.setTextColor(activity.getResources().getColor(R.color.color_777777));
        }

        // A null message is shown as empty text rather than leaving a recycled holder's previous
        // message.
        if (message != null) {
            holder.message.setText(items.get(position).getMessage());
        } else {
            holder.message.setText("");
        }

    }


    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView title;
        private TextView message;
        private View smallLine;
        private View bigLine;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            message = itemView.findViewById(R.id.tv_message);
            smallLine = itemView.findViewById(R.id.smallLine);
            bigLine = itemView.findViewById(R.id.bigLine);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // setListener must have been called before any tap; getAdapterPosition() gives -1
            // (NO_POSITION) if the row was removed but its layout has not yet been updated.
            listener.setOnClickItemListener(getAdapterPosition());
        }
    }

    public interface OnClickItemListener {
        void setOnClickItemListener(int position);
    }
}
