/*
 * Shows a menu list in a RecyclerView where each row has an icon, a title and an optional coloured
 * message, and reports taps by position to one registered listener. Callers fill the list returned
 * by getItems, since there is no setter. onCreateViewHolder records the hosting Activity, which
 * onBindViewHolder later needs to resolve colour resources. Each holder remembers its message
 * view's starting colours, so a bind can restore them after an earlier bind recoloured the
 * recycled row.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.FirmMyAdapterBean;

import java.util.ArrayList;
import java.util.List;

public class FirmMenuAdapter extends RecyclerView.Adapter<FirmMenuAdapter.MenuViewHolder> {

    private Activity activity;
    /**
     * Owned by the adapter and handed out as is by getItems, so edits through that reference
     * change what getItemCount and onBindViewHolder read.
     */
    private List<FirmMyAdapterBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflating parent's context is cast to Activity, so the list must sit in an
        // Activity-hosted view. Creation always precedes binding, so this field is set before
        // onBindViewHolder uses it for colours.
        activity = (Activity) parent.getContext();
        View view = LayoutInflater.from(activity).inflate(R.layout.view_my_item, parent, false);
        return new MenuViewHolder(view);
    }

    public List<FirmMyAdapterBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        holder.iconView.setImageResource(items.get(position).getImage());
        holder.titleView.setText(items.get(position).getTitle());
        String mess = items.get(position).getMessage();
        // Only the row at index 3 gets the big divider and hides the small one; every other row
        // shows the small divider. Both visibilities are set on each bind so a recycled row does
        // not keep the other state.
        holder.bigDividerView.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        holder.smallDividerView.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
        // A null message clears the text.
        holder.messageView.setText(mess);
        int color = items.get(position).getColor();
        // A colour of 0 means the layout's default colour. Any other value is treated as a colour resource id, not a
        // colour value.
        if (color != 0) {
            holder.messageView.setTextColor(activity.getResources().getColor(color));
        } else {
            holder.messageView.setTextColor(holder.defaultMessageColors);
        }
        // The lambda captures the bind-time position, and that value is what the listener
        // receives.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    private void onItemClicked(int position, View view) {
        // Taps that arrive before a listener is set are dropped.
        if (listener != null) listener.onItemClick(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView messageView;
        private ColorStateList defaultMessageColors;
        private View bigDividerView;
        private View smallDividerView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.tv_title);
            messageView = itemView.findViewById(R.id.tv_message);
            // Read before any bind can change it, so it holds the layout's own message colours for
            // the reset branch in onBindViewHolder.
            defaultMessageColors = messageView.getTextColors();
            bigDividerView = itemView.findViewById(R.id.bigLine);
            smallDividerView = itemView.findViewById(R.id.smallLine);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
