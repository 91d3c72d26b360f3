package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.mine.enterprise.model.PairActionCallbacks;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the following and fans lists: picture, name, a short line and a button, filled by each
 * subclass from its bean. A row tap goes to the item listener with the bean and the row's position.
 */
public abstract class FollowListAdapter<T> extends RecyclerView.Adapter<FollowListAdapter.MyViewHolder> {
    // getItems returns this same list; callers edit it and notify the adapter themselves.
    private List<T> items = new ArrayList<>();
    private OnItemClickListener<T> itemClickListener;

    public List<T> getItems() {
        return items;
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T bean, int position);
    }

    /** Fills the row from the bean and sets what the button does. */
    protected abstract void bind(MyViewHolder holder, T bean, int position);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        T bean = items.get(position);
        bind(holder, bean, position);
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(bean, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The fans lists' button: follows back (is_focus 0) or unfollows (is_focus 1), with the account_id and the position. */
    static void bindFocus(MyViewHolder holder, PairActionCallbacks focusListener, int isFocus, int accountId, int position) {
        holder.focus.setText(isFocus == 1 ? "已关注" : "关注");
        holder.focus.setOnClickListener(v -> {
            if (isFocus == 1) {
                focusListener.onPairRemoved(accountId, position);
            } else {
                focusListener.onPairSelected(accountId, position);
            }
        });
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView photo;
        TextView name;
        TextView content;
        Button focus;

        public MyViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            focus = itemView.findViewById(R.id.focus);
        }

        void show(String picture, String title, String line) {
            ImageLoader.loadUrl(photo, picture);
            name.setText(title);
            content.setText(line);
        }
    }
}
