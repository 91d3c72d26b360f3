/*
 * Lists price plans in a RecyclerView, with each row showing the price, the plan name with its
 * coin count, and a buy button. The constructor and setExpireTime turn an expiry timestamp in
 * seconds into remainingDays. Every bind reads that value to label the button renew (续 费) when it
 * is positive and buy (购 买) otherwise. Buy taps pass the row position to the registered
 * OnBuyClickListener.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.VipInfoBean;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class MyVipPriceAdapter extends RecyclerView.Adapter<MyVipPriceAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<VipInfoBean.VipPriceBean> prices;
    private int remainingDays;
    private OnBuyClickListener listener;

    // prices is kept by reference, so getItemCount and binding follow later changes to the
    // caller's list.
    public MyVipPriceAdapter(Context context, ArrayList<VipInfoBean.VipPriceBean> prices, int expire_time) {
        this.context = context;
        this.prices = prices;
        // whole days left until expiry (seconds), rounded up
        remainingDays = (int) (Math.ceil(((expire_time - System.currentTimeMillis() / 1000) / 86400F)));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_vip_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    public void setExpireTime(int expire_time){
        // For example, an expiry 129600 s ahead gives 1.5 days, rounded up to 2, while one 43200 s
        // in the past gives -0.5, which rounds to 0 and so labels the button buy. Only rows bound
        // after this call see the new value, since the method does not notify the adapter.
        remainingDays = (int) (Math.ceil(((expire_time - System.currentTimeMillis() / 1000) / 86400F)));
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        VipInfoBean.VipPriceBean bean = prices.get(position);
        holder.tvPrice.setText(bean.price);
        holder.tvInfo.setText(bean.name + "+" + bean.coin_num + "美贝");
        holder.tvBuy.setOnClickListener(v -> onBuyClick(position, v));
        // Any part of a day left counts as a remaining day, so the label stays renew until the
        // expiry second itself.
        if (remainingDays > 0) {
            holder.tvBuy.setText("续 费");
        } else {
            holder.tvBuy.setText("购 买");
        }
    }

    private void onBuyClick(int position, View view) {
        listener.clickBuy(position);
    }

    public void setOnBuyClickListener(OnBuyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    public interface OnBuyClickListener {

        void clickBuy(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_buy)
        TextView tvBuy;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
