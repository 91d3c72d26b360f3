/*
 * Shows one person's page: a header row with avatar, name and follow button, followed by that
 * person's posts. Header data comes from setUserInfo and is kept in fields. A
 * DynamicsAdapterController creates and binds the post rows, with adapter positions shifted by one
 * to skip the header. Follow taps go to the CollectPresenter set through setClickListener, which
 * gets either collect or cancel depending on followState.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
public class PersonDetailAdapter extends RecyclerView.Adapter {
    private List<DynamicBean> items = new ArrayList<>();

    public List<DynamicBean> getItems() {
        return items;
    }

    private Activity activity;

    private DynamicActionListener dynamicsListener;

    private DynamicsAdapterController controller;

    private String userName;

    private String avatarUrl;

    private int extraFlag;

    //我是否关注了该用户(0:未关注)
    private int followState = -1;

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    private CollectPresenter clickListener;

    /**
     * Not an adapter position: a value handed in by setUserInfo and passed back to the presenter
     * on follow taps.
     */
    private int position;

    class HHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;
        @BindView(R.id.sexIcon)
        ImageView sexIcon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.concern)
        TextView concern;

        HHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void notifyConcernClick(View view) {
        if (clickListener == null) {
            return;
        }
        if (followState == 0) {
            clickListener.collect(0, position);
        } else {
            clickListener.cancel(0, position);
        }
    }

    public void setClickListener(CollectPresenter clickListener) {
        this.clickListener = clickListener;
    }

    public void setDynamicsListener(DynamicActionListener dynamicsListener) {
        this.dynamicsListener = dynamicsListener;
    }

    public void setUserInfo(String userName, String avatarUrl, int extraFlag, int followState, int position) {
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.extraFlag = extraFlag;
        this.followState = followState;
        this.position = position;
    }

    public int getFollowState() {
        return followState;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty post list still shows it.
        return (items.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is type 2 at index 0. Post i sits at index i + 1 and maps to 0 when its type
        // is 2 and to 1 otherwise; e.g. posts of types 1 and 2 give view types 2, 1, 0.
        if (position == 0)
            return 2;
        else if (items.get(position - 1).type == 2)
            return 0;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HHolder) {
            HHolder hHolder = (HHolder)holder;
            ImageLoader.loadUrl(hHolder.sdvHeader, avatarUrl);
            hHolder.name.setText(userName);
            // The label is computed at bind time, so after followState changes the header must be
            // rebound to show the new text.
            hHolder.concern.setText(followState == 0 ? "+关注" : "取消关注");
            hHolder.sexIcon.setVisibility(View.GONE);
            hHolder.concern.setOnClickListener((view)-> notifyConcernClick(view));
        } else {
            // position - 1 converts back to an index into items.
            controller.bindViewHolder(holder, items, position - 1, 2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context must be an Activity, or this cast fails.
        activity = (Activity)parent.getContext();
        // A new controller is built on every create and replaces the field, so binding uses
        // whichever one was created last. The posts listener must be set before rows are created,
        // because it is copied here.
        controller = new DynamicsAdapterController(activity, null);
        controller.setListener(dynamicsListener);
        if (viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_head_person_detail, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HHolder(view);
        }
        return controller.createViewHolder(viewType);
    }
}
