/*
 * Shows a topic header as row 0, then the topic's dynamics, so list position p maps to dynamics
 * index p − 1. The header text comes from setTopicInfo. Dynamic rows are created and bound by a
 * DynamicsAdapterController, which is rebuilt on each holder creation with the current topicName
 * and listener. For that reason, call setTopicInfo and setListener before the first layout. View
 * type 2 marks the header; a dynamic maps to 0 when its type is 2 and to 1 otherwise.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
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
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.common.OssImageUtils;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.ui.community.controller.DynamicsAdapterController;
import com.cyteren.employ.ui.community.controller.DynamicActionListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class TopicDetailAdapter extends RecyclerView.Adapter {

    /**
     * A negative value hides the participant count; the default of -1 keeps it hidden until
     * setTopicInfo gives a count of zero or more.
     */
    private int joinCount = -1;
    private String topicName, headerUrl, introduceText;
    private List<DynamicBean> dynamics = new ArrayList<>();

    private DynamicActionListener listener;
    private DynamicsAdapterController controller;
    private Activity activity;
    /**
     * Pixel size for 105dp, set in onCreateViewHolder and used to request a resized header image.
     */
    private int imageSize;

    public List<DynamicBean> getDynamics() {
        return dynamics;
    }

    public void setListener(DynamicActionListener listener) {
        this.listener = listener;
    }

    public void setTopicInfo(String topicName, String headerUrl, String introduceText,int joinCount) {
        this.topicName = topicName;
        this.headerUrl = headerUrl;
        this.introduceText = introduceText;
        this.joinCount = joinCount;
    }

    @Override
    public int getItemCount() {
        // The +1 is the header row, which appears even when there are no dynamics.
        return dynamics.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 2;
        // Example: position 3 reads dynamics.get(2).
        return (dynamics.get(position - 1).type == 2) ? 0 : 1;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HHolder) {
            HHolder hHolder = ((HHolder) holder);

            // The resize suffix is appended to headerUrl so the image is requested at imageSize by
            // imageSize pixels.
            ImageLoader.loadUrl(hHolder.sdvHeader, headerUrl + OssImageUtils.buildResizedUrl(imageSize, imageSize));//图片

            if (TextUtils.isEmpty(topicName))
                hHolder.topicName.setVisibility(View.GONE);
            else {
                hHolder.topicName.setVisibility(View.VISIBLE);
                hHolder.topicName.setText(topicName);//话题名称
            }

            if (joinCount < 0) hHolder.joinCount.setVisibility(View.GONE);
            else {//参与人数
                hHolder.joinCount.setVisibility(View.VISIBLE);
                String  textContent;
                // Example: 9999 gives "9999人参与". 12345 becomes 1.2345, rounded half up to one
                // decimal as 1.2, giving "1.2万人参与".
                if (joinCount < 10000){
                    textContent = joinCount+"人参与";
                }else { //超过一万
                    textContent = new BigDecimal((double) joinCount/10000).setScale(1, BigDecimal.ROUND_HALF_UP).toString()+"万人参与";
                }
                hHolder.joinCount.setText(textContent);
            }

            if (TextUtils.isEmpty(introduceText))
                hHolder.introduceLay.setVisibility(View.GONE);
            else {
                hHolder.introduceLay.setVisibility(View.VISIBLE);
                hHolder.introduce.setText(introduceText);//简介
            }
        } else {
            // The position is shifted by one to skip the header, and mode 1 is always passed.
            controller.bindViewHolder(holder, dynamics, position - 1, 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        activity = (Activity) parent.getContext();
        imageSize = DensityUtil.dpToPx(activity, 105.0F);
        // A controller is built even for the header holder, so dynamic rows always bind with the
        // newest topicName and listener.
        controller = new DynamicsAdapterController(activity, topicName);
        controller.setListener(listener);
        if (viewType == 2) {//头部View
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_head_trends, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HHolder(view);
        }
        // For non-header types, the controller creates the holder for view type 0 or 1.
        return controller.createViewHolder(viewType);
    }

    class HHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;
        @BindView(R.id.tv_topic)
        TextView topicName;
        @BindView(R.id.tv_join_count)
        TextView joinCount;
        @BindView(R.id.introduceLay)
        LinearLayout introduceLay;
        @BindView(R.id.introduce)
        TextView introduce;

        public HHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
