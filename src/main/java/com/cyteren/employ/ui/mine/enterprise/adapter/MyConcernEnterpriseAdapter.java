package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.ConcernEnterpriseBean;
import com.cyteren.employ.ui.mine.enterprise.model.IndexPairCallbacks;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Companies the user follows: logo, name and address. A row tap goes to the item listener; the
 * button asks to unfollow with the account_id and the row's position.
 */
public class MyConcernEnterpriseAdapter extends RecyclerView.Adapter<MyConcernEnterpriseAdapter.MyViewHolder> {
    // getItems returns this same list; callers edit it and notify the adapter themselves.
    private List<ConcernEnterpriseBean> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private IndexPairCallbacks concernListener;

    public List<ConcernEnterpriseBean> getItems() {
        return items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setConcernListener(IndexPairCallbacks concernListener) {
        this.concernListener = concernListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ConcernEnterpriseBean bean, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ConcernEnterpriseBean bean = items.get(position);
        ImageLoader.loadUrl(holder.photo, bean.logo);
        holder.name.setText(bean.name);
        holder.content.setText(bean.address);
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(bean, position));
        holder.focus.setOnClickListener(v -> concernListener.onIndexPairSelected(bean.account_id, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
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
    }
}
