/*
 * Lists blocked companies with a logo, name and address, and passes delete taps to an optional
 * listener together with the row position and the company id. Data enters through the live list
 * returned by getShields, which the caller fills before notifying the adapter. Each holder only
 * holds its views; binding sets their content and a fresh delete listener.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.ShieldBean;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ShieldAdapter extends RecyclerView.Adapter<ShieldAdapter.MyViewHolder> {

    private Activity activity;
    private OnShieldDeleteListener listener;
    private List<ShieldBean> shields = new ArrayList<>();

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        activity = (Activity) parent.getContext();
        View view = LayoutInflater.from(activity).inflate(R.layout.view_shielding_companie_item, null);
        // A null parent at inflation drops the root's params, so they are set here to full width
        // and wrapped height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    /**
     * Returns the backing list itself; edits to it become visible only after the adapter is
     * notified.
     */
    public List<ShieldBean> getShields() {
        return shields;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ShieldBean shield = shields.get(position);
        ImageLoader.loadUrl(holder.logo, shield.logo);
        holder.companyName.setText(shield.name);
        // The view named position shows the company's address.
        holder.position.setText(shield.address);
        holder.delete.setOnClickListener(view -> onDeleteClick(position, shield, view));
    }

    private void onDeleteClick(int position, ShieldBean shield, View view) {
        // Delete taps are ignored until setOnDeleteListener has provided a listener.
        if (listener != null) {
            listener.onDelete(position, shield.id);
        }
    }

    public void setOnDeleteListener(OnShieldDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return shields.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.companyName)
        TextView companyName;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.delete)
        LinearLayout delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnShieldDeleteListener {

        /**
         * Receives the row index at bind time and the ShieldBean id of the company tapped for
         * removal.
         */
        void onDelete(int position, int id);

    }
}
