/*
 * Lists orders in a RecyclerView as a mix of date header rows and payment rows, both drawn from
 * one layout by toggling which section is visible. An OrderBean with type 1 is a header showing
 * its time; any other type is a payment row with a name, a payment method label, a time and an
 * amount. Callers fill the lists returned by getOrders and getTitlePositions, and getContentCount
 * assumes the second holds one entry per header in the first. Tapping the date picker on a payment
 * row calls the registered OnDatePickListener, which receives no position.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {

    private Context context;
    private List<OrderBean> orders = new ArrayList<>();
    private List<Integer> titlePositions = new ArrayList<>();
    private OnDatePickListener listener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated without a parent, so the root's layout attributes are not applied; the next
        // line sets full width and wrapped height in their place.
        View view = LayoutInflater.from(context).inflate(R.layout.view_adpter_my_order, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    public List<OrderBean> getOrders() {
        return orders;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OrderBean order = orders.get(position);
        // Both sections are set visible or gone on every bind, so a recycled view never shows a
        // header and a payment section together.
        if (order.type == 1) {
            holder.titleLay.setVisibility(View.VISIBLE);
            holder.contentLay.setVisibility(View.GONE);
            holder.titleTime.setText(order.time);
        } else {
            holder.titleLay.setVisibility(View.GONE);
            holder.contentLay.setVisibility(View.VISIBLE);
            holder.payName.setText(order.order_type);
            // A pay_type other than 1–3 clears the label, so the view keeps no text from its
            // previous binding.
            switch (order.pay_type) {
                case 1:
                    holder.payType.setText("支付宝支付");
                    break;
                case 2:
                    holder.payType.setText("微信支付");
                    break;
                case 3:
                    holder.payType.setText("Apple Pay");
                    break;
                default:
                    holder.payType.setText("");
                    break;
            }
            holder.payTime.setText(order.pay_time);
            // The fee is joined to a dash prefix by plain string concatenation, so a fee of 25
            // reads as —25.
            holder.payCount.setText("—" + order.fee);
            // The handler ignores which view was tapped, so the listener cannot tell which row's
            // picker was used.
            holder.datePicker.setOnClickListener(this::onDateClick);
        }
    }

    private void onDateClick(View view) {
        if (listener != null) {
            listener.onDatePick();
        }
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public List<Integer> getTitlePositions() {
        return titlePositions;
    }

    // Counts payment rows by subtracting header entries from all rows: 10 orders with 3 recorded
    // title positions give 7. The result is only correct while titlePositions lists exactly the
    // header rows.
    public int getContentCount() {
        return orders.size() - titlePositions.size();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleLay)
        RelativeLayout titleLay;
        @BindView(R.id.titleTime)
        TextView titleTime;
        @BindView(R.id.datePicker)
        LinearLayout datePicker;
        @BindView(R.id.contentLay)
        LinearLayout contentLay;
        @BindView(R.id.payName)
        TextView payName;
        @BindView(R.id.payType)
        TextView payType;
        @BindView(R.id.payTime)
        TextView payTime;
        @BindView(R.id.payCount)
        TextView payCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds MyOrderAdapter$MyViewHolder_ViewBinding and fills the
            // @BindView fields below from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDatePickListener {

        void onDatePick();
    }
}
