package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.FansEnterpriseBean;
import com.cyteren.employ.ui.mine.enterprise.model.PairActionCallbacks;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Companies that follow the user: logo, name and address. A row tap goes to the item listener. The
 * button follows back (is_focus 0) or unfollows (is_focus 1), with the account_id and the row's
 * position.
 */
public class MyFansEnterpriseAdapter extends RecyclerView.Adapter<MyFansEnterpriseAdapter.MyViewHolder> {
    // getItems returns this same list; callers edit it and notify the adapter themselves.
    private List<FansEnterpriseBean> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private PairActionCallbacks focusListener;

    public List<FansEnterpriseBean> getItems() {
        return items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFocusListener(PairActionCallbacks focusListener) {
        this.focusListener = focusListener;
    }

    public interface OnItemClickListener {
        void onItemClick(FansEnterpriseBean bean, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FansEnterpriseBean bean = items.get(position);
        ImageLoader.loadUrl(holder.photo, bean.logo);
        holder.name.setText(bean.name);
        holder.content.setText(bean.address);
        holder.focus.setText(bean.is_focus == 1 ? "已关注" : "关注");
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(bean, position));
        holder.focus.setOnClickListener(v -> onFocusClick(bean, position));
    }

    private void onFocusClick(FansEnterpriseBean bean, int position) {
        if (bean.is_focus == 1) {
            focusListener.onPairRemoved(bean.account_id, position);
        } else {
            focusListener.onPairSelected(bean.account_id, position);
        }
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
