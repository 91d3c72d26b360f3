/*
 * Lists MyVipBean items in a RecyclerView using three row kinds chosen from each bean's type: 1
 * becomes an empty placeholder, 2 a tappable change row, and any other value a row with an icon
 * and text. getItemViewType maps each bean to a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only the icon-and-text rows, since the other two
 * layouts show fixed content. A tap on a change row reports its current position to the registered
 * OnVipClickListener through clickBuy.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.MyVipBean;

import java.util.ArrayList;

public class VipItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<MyVipBean> items;
    private LayoutInflater inflater;
    private OnVipClickListener listener;

    public VipItemAdapter(Activity activity, ArrayList<MyVipBean> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    public void setOnVipClickListener(OnVipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 and 2 pass through as view types; every other value, including 0 and negative
        // ones, maps to view type 0.
        int type = items.get(position).getType();
        if (type == 1) {
            return 1;
        } else if (type == 2) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the bean, so a holder is cast to ItemViewHolder only
        // when onCreateViewHolder built one for type 0.
        if (getItemViewType(position) == 0) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.iconView.setImageResource(items.get(position).getImageId());
            viewHolder.contentView.setText(items.get(position).getText());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only yields 0, 1 or 2, so one of the branches below always replaces this
        // null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // Inflated with no parent, so the layout's root layout_ attributes are not applied and
            // the RecyclerView's layout manager supplies default params.
            View view = inflater.inflate(R.layout.view_vip_item, null);
            holder = new ItemViewHolder(view);
        }
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.view_vip_item_empty, null);
            holder = new EmptyViewHolder(view);
        }

        if (viewType == 2){
            View view = inflater.inflate(R.layout.view_vip_item_change, null);
            holder = new ChangeViewHolder(view);
        }
        return holder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView contentView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_image);
            contentView = itemView.findViewById(R.id.tv_text);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ChangeViewHolder extends RecyclerView.ViewHolder {

        ChangeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time and may be RecyclerView.NO_POSITION
                        // (-1) while the row is being removed.
                        listener.clickBuy(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnVipClickListener {

        void clickBuy(int position);
    }
}
