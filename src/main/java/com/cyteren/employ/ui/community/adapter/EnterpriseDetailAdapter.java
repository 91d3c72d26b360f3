/*
 * Lists a firm's page as one header row followed by its dynamics. Position 0 is the header, and
 * each later position maps to dynamics index position - 1. The header shows the avatar, the name
 * and a follow label that depends on followState. Clicking the label asks the follow presenter to
 * collect or cancel. All other rows are created and bound by a DynamicsAdapterController. That
 * controller is built in onCreateViewHolder and gets adapterListener at that moment, so
 * setAdapterListener must be called before holders are created. The setters only store values, so
 * the list must be refreshed for the header to show them.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.ui.community.controller.DynamicActionListener;
import com.cyteren.employ.ui.community.controller.DynamicsAdapterController;
import com.cyteren.employ.ui.community.controller.impl.CollectPresenter;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class EnterpriseDetailAdapter extends RecyclerView.Adapter {
    private List<DynamicBean> dynamics = new ArrayList<>();
    // 绘制动态模块信息
    private DynamicsAdapterController dynamicsController;
    private Activity activity;
    private String headerUrl, firmName;
    /**
     * When followState is 0 the header reads "+关注" and a click collects. Any other value reads
     * "取消关注" and a click cancels.
     */
    public int firmId, followState;
    private CollectPresenter followListener;
    private DynamicActionListener adapterListener;

    /**
     * 动态列表
     */
    public List<DynamicBean> getDynamics() {
        // Returns the adapter's own list, not a copy, so a caller's changes show up after the
        // adapter is notified.
        return dynamics;
    }

    /**
     * 企业关注状态
     */
    public void setFollowState(int followState) {
        this.followState = followState;
    }

    /**
     * 设置关注监听
     */
    public void setFollowListener(CollectPresenter followListener) {
        this.followListener = followListener;
    }

    /**
     * 设置监听
     */
    public void setAdapterListener(DynamicActionListener listener) {
        adapterListener = listener;
    }

    /**
     * 设置信息
     */
    public void setFirmInfo(String headerUrl, String firmName, int firmId, int followState) {
        this.headerUrl = headerUrl;
        this.firmName = firmName;
        this.firmId = firmId;
        this.followState = followState;
    }

    /**
     * 企业关注状态
     */
    public int getFollowState() {
        return followState;
    }

    /**
     * 关注
     */
    private void onFollowClick(View view) {
        // A click does nothing if no presenter has been set.
        if (followListener == null) return;
        if (followState == 0) {
            // followState is read when the click happens, not when the row is bound. Both calls
            // pass 2 and the firm id.
            followListener.collect(2, firmId);
        } else {
            followListener.cancel(2, firmId);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 2;
        // Dynamics of type 2 use view type 0 and the rest use view type 1. For example, position 3
        // checks dynamics.get(2).
        if (dynamics.get(position - 1).type == 2) return 0;
        return 1;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty dynamics list still shows one row.
        return dynamics.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HHolder) {
            HHolder hHolder = (HHolder) holder;
            ImageLoader.loadUrl(hHolder.sdvHeader, headerUrl);
            hHolder.name.setText(firmName);
            hHolder.concern.setText(followState == 0 ? "+关注" : "取消关注");
            hHolder.concern.setOnClickListener(view -> this.onFollowClick(view));
        } else {
            // Passes the shifted index and the constant 3 to the controller, which is the last one
            // created in onCreateViewHolder.
            dynamicsController.bindViewHolder(holder, dynamics, position - 1, 3);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast throws ClassCastException if the RecyclerView's context is not an Activity.
        activity = (Activity) parent.getContext();
        // Each call replaces the controller, and the listener is copied in right away. A listener
        // set after this call does not reach the controller.
        dynamicsController = new DynamicsAdapterController(activity, null);
        dynamicsController.setListener(adapterListener);
        if (viewType == 2) {
            View item = LayoutInflater.from(activity).inflate(R.layout.layout_head_firm_detail, null);
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HHolder(item);
        }
        // View types 0 and 1 from getItemViewType are built by the controller.
        return dynamicsController.createViewHolder(viewType);
    }

    class HHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.concern)
        TextView concern;

        HHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
