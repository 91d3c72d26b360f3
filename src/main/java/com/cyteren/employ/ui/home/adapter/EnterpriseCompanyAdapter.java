/*
 * Lists companies in a RecyclerView. Each row shows a cover image, the company name, and either
 * the address alone or the address followed by the scale. Tapping a row opens the company detail
 * screen for that account id. createHolder stores the context that openCompanyDetail uses later.
 * Callers fill the list through getItems, and getItemCount reflects its size.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.EnterpriseBean;
import com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterpriseCompanyAdapter extends RecyclerView.Adapter {

    // The same instance is returned by getItems. Outside changes show only after the caller
    // notifies the adapter.
    private ArrayList<EnterpriseBean> items = new ArrayList<>();
    // Reassigned on every createHolder call and used to start the detail screen.
    private Context context;

    public EnterpriseCompanyAdapter() {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.photo)
        SimpleDraweeView photo;
        @BindView(R.id.companyName)
        TextView companyName;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.addressMax)
        TextView addressMax;
        @BindView(R.id.scale)
        TextView scale;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType){
        context = parent.getContext();
        // With no parent passed, the XML root's layout params are dropped, so the next line sets
        // full width and content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_company, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public ArrayList<EnterpriseBean> getItems(){
        return items;
    }

    public void bindItem(ViewHolder holder, int position) {
        EnterpriseBean item = items.get(position);
        // Bottom spacer for the last item and, at an even position, the second to last
        boolean showMargin = false;
        // For 6 companies, positions 4 and 5 show the spacer. For 5, only position 4 does. For a
        // single company, position 0 shows it as the last item.
        if (position % 2 == 0 && position == items.size() - 2)
            showMargin = true;
        else if (position == items.size() - 1)
            showMargin = true;
        else if (position % 2 == 1 && position == items.size() - 1)
            showMargin = true;
        holder.marginBottom.setVisibility(showMargin ? View.VISIBLE : View.GONE);
        // Unlike the sized requests elsewhere, the cover URL is loaded exactly as stored, with no
        // resize suffix.
        ImageLoader.loadUrl(holder.photo, item.cover);
        holder.companyName.setText(item.name);
        // TextUtils.isEmpty treats null and "" alike, so a missing scale shows the address alone.
        // Otherwise the address moves to addressMax and scale follows it. Each branch sets all
        // three visibilities because a recycled row may still hold the other branch's state.
        if (TextUtils.isEmpty(item.scale)) {
            holder.address.setVisibility(View.VISIBLE);
            holder.addressMax.setVisibility(View.GONE);
            holder.scale.setVisibility(View.GONE);
            holder.address.setText(item.address);
        } else {
            holder.address.setVisibility(View.GONE);
            holder.addressMax.setVisibility(View.VISIBLE);
            holder.scale.setVisibility(View.VISIBLE);
            holder.addressMax.setText(item.address);
            // The leading middle dot separates scale from the address shown beside it; scale "50"
            // displays as "·50".
            holder.scale.setText("·" + item.scale);
        }

        // The listener captures this bind's item, so a recycled row opens the company it is
        // currently showing.
        holder.itemView.setOnClickListener(view -> openCompanyDetail(item, view));
    }

    private void openCompanyDetail(EnterpriseBean enterpriseBean, View view) {
        // The detail screen receives only the account id, under the key "account_id".
        context.startActivity(new Intent(context, EnterpriseDetailActivity.class)
                .putExtra("account_id", enterpriseBean.account_id));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
