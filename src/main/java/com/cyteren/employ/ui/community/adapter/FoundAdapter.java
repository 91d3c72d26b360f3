/*
 * Shows a list of FoundBean posts in a RecyclerView with three row layouts: small picture, big
 * picture and no picture, chosen from each bean's cont_type. getItemViewType maps cont_type to a
 * view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills text, counts, icon and time and wires the clicks. Share and love taps go to the
 * OnFoundClickListener set by the host, while a tap on the whole row opens FoundDetailActivity.
 * The bean list is exposed through getBeans, and the adapter never calls a notify method itself,
 * so callers fill the list and notify it.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.FoundBean;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.ui.community.found.FoundDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * InflateParams is suppressed because rows are inflated with a null parent and given explicit
 * layout params afterwards. SetTextI18n covers text set directly from code.
 */
@SuppressLint({"InflateParams", "SetTextI18n"})
public class FoundAdapter extends RecyclerView.Adapter {

    // Taken from the parent's context in onCreateViewHolder. openDetail relies on it, which works
    // because every bound holder was created first.
    private Activity activity;
    private OnFoundClickListener listener;
    // Backing list for every position: getItemCount, getItemViewType and onBindViewHolder all
    // index into it.
    private List<FoundBean> beans = new ArrayList<>();
    // Only forwarded to the detail screen as the pageIndex extra, and set through setPageIndex.
    private int pageIndex;


    //条目点击
    private void openDetail(FoundBean bean, int position, View view) {
        // The detail screen receives the bean id, the row position from the last bind, the current
        // pageIndex and the whole bean. The clicked view is not used.
        activity.startActivity(new Intent(activity, FoundDetailActivity.class).putExtra("id",bean.id).putExtra("position",position).putExtra("pageIndex",pageIndex).putExtra("foundBean",bean));
    }

    //无图区点赞
    private void onNoPictureLoveClick(FoundBean bean, View view) {
        // Love taps do nothing until setOnFoundClickListener has been called with a non-null
        // listener.
        if (listener != null) {
            listener.onLoveClick(bean);
        }
    }

    //无图区分享
    private void onNoPictureShareClick(FoundBean bean, int position, View view) {
        // Share passes the bound position along with the bean so the listener can locate the row.
        if (listener != null) {
            listener.onShareClick(bean, position);
        }
    }

    //大图点赞点击
    private void onBigPictureLoveClick(FoundBean bean, View view) {
        if (listener != null) {
            listener.onLoveClick(bean);
        }
    }

    //大图分享点击
    private void onBigPictureShareClick(FoundBean bean, int position, View view) {
        if (listener != null) {
            listener.onShareClick(bean, position);
        }
    }

    //小图点赞点击
    private void onSmallPictureLoveClick(FoundBean bean, View view) {
        if (listener != null) {
            listener.onLoveClick(bean);
        }
    }

    //小图分享点击
    private void onSmallPictureShareClick(FoundBean bean, int position, View view) {
        if (listener != null) {
            listener.onShareClick(bean, position);
        }
    }

    // Returns the adapter's own list, not a copy. Additions or removals change what the next
    // layout shows once the adapter is notified.
    public List<FoundBean> getBeans() {
        return beans;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setOnFoundClickListener(OnFoundClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // cont_type 1 becomes view type 0 (small picture), 2 becomes 1 (big picture) and 0 becomes
        // 2 (no picture). These numbers must match the cases in onCreateViewHolder.
        switch (beans.get(position).cont_type) {
            case 0:
                return 2;

            case 1:
                return 0;

            case 2:
                return 1;
        }
        // Any other cont_type falls back to the base value 0, so such a bean is shown with the
        // small-picture layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FoundBean bean = beans.get(position);
        //小图
        if (viewHolder instanceof SHolder) {
            SHolder holder = (SHolder) viewHolder;
            // The spacer shows only under the last row. With 5 beans, position 4 shows it and
            // positions 0 to 3 hide it. Both outcomes set the visibility, so a recycled row never
            // keeps a stale spacer.
            holder.marginBottom.setVisibility(position == beans.size() - 1 ? View.VISIBLE : View.GONE);
            holder.title.setText(bean.title);
            holder.introduce.setText(bean.introduce);
            ImageLoader.loadUrl(holder.picture, bean.cover);
            holder.shareCount.setText(FilterOptions.getInstance().formatCount(bean.shareno));
            // The lambda captures this bind's bean and position. Each rebind replaces the previous
            // listener on the recycled view.
            holder.share.setOnClickListener(view -> onSmallPictureShareClick(bean, position, view));
            holder.loveCount.setText(FilterOptions.getInstance().formatCount(bean.loveno));
            holder.love.setOnClickListener(view -> onSmallPictureLoveClick(bean, view));
            // A loved value of 1 shows the selected icon and any other value shows the plain one,
            // so the icon is reset on every bind.
            holder.loveIcon.setImageResource(bean.loved == 1?R.mipmap.btn_community_fabulous_selected:R.mipmap.btn_community_fabulous );
            holder.eyeCount.setText(FilterOptions.getInstance().formatCount(bean.lookno));
            // add_time is multiplied by 1000 as a long, for example 60 becomes 60000, so a large
            // int value such as 1600000000 does not overflow before formatting.
            holder.time.setText(DateUtils.formatSmartDate(bean.add_time * 1000L));
        }

        //大图
        if (viewHolder instanceof BHolder) {
            BHolder holder = (BHolder) viewHolder;
            // Same binding as the small-picture branch, but routed to the big-picture click
            // handlers.
            holder.marginBottom.setVisibility(position == beans.size() - 1 ? View.VISIBLE : View.GONE);
            holder.title.setText(bean.title);
            holder.introduce.setText(bean.introduce);
            ImageLoader.loadUrl(holder.picture, bean.cover);
            holder.shareCount.setText(FilterOptions.getInstance().formatCount(bean.shareno));
            holder.share.setOnClickListener(view -> onBigPictureShareClick(bean, position, view));
            holder.loveCount.setText(FilterOptions.getInstance().formatCount(bean.loveno));
            holder.love.setOnClickListener(view -> onBigPictureLoveClick(bean, view));
            holder.loveIcon.setImageResource(bean.loved == 1?R.mipmap.btn_community_fabulous_selected:R.mipmap.btn_community_fabulous );
            holder.eyeCount.setText(FilterOptions.getInstance().formatCount(bean.lookno));
            holder.time.setText(DateUtils.formatSmartDate(bean.add_time * 1000L));
        }

        //无图
        if (viewHolder instanceof NHolder) {
            // This layout has no picture view, so cover is not loaded here.
            NHolder holder = (NHolder) viewHolder;
            holder.marginBottom.setVisibility(position == beans.size() - 1 ? View.VISIBLE : View.GONE);
            holder.title.setText(bean.title);
            holder.introduce.setText(bean.introduce);
            holder.shareCount.setText(FilterOptions.getInstance().formatCount(bean.shareno));
            holder.share.setOnClickListener(view -> onNoPictureShareClick(bean, position, view));
            holder.loveCount.setText(FilterOptions.getInstance().formatCount(bean.loveno));
            holder.love.setOnClickListener(view -> onNoPictureLoveClick(bean, view));
            holder.loveIcon.setImageResource(bean.loved == 1?R.mipmap.btn_community_fabulous_selected:R.mipmap.btn_community_fabulous );
            holder.eyeCount.setText(FilterOptions.getInstance().formatCount(bean.lookno));
            holder.time.setText(DateUtils.formatSmartDate(bean.add_time * 1000L));
        }

        // Set for every holder type. Taps on the share and love areas hit their own listeners;
        // taps elsewhere in the row open the detail screen.
        viewHolder.itemView.setOnClickListener(view -> openDetail(bean, position, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Casting the parent's context requires the list to be hosted with an Activity context;
        // any other context type throws ClassCastException here.
        activity = (Activity) parent.getContext();
        switch (viewType) {
            case 0:
                // Inflated without a parent, so the layout params are set by hand to full width
                // and wrap-content height.
                View smallPictureView = LayoutInflater.from(activity).inflate(R.layout.view_adapter_found_small_picture, null);
                smallPictureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new SHolder(smallPictureView);

            case 1:
                View bigPictureView = LayoutInflater.from(activity).inflate(R.layout.view_adapter_found_big_picture, null);
                bigPictureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BHolder(bigPictureView);

            case 2:
                View noPictureView = LayoutInflater.from(activity).inflate(R.layout.view_adapter_found_no_picture, null);
                noPictureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new NHolder(noPictureView);
        }
        // Not reached for types coming from getItemViewType, which returns only 0, 1 or 2.
        return null;
    }

    // Row holder for the small-picture layout. ButterKnife.bind fills the annotated fields from v
    // through FoundAdapter$SHolder_ViewBinding.
    class SHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.introduce)
        TextView introduce;
        @BindView(R.id.picture)
        SimpleDraweeView picture;
        @BindView(R.id.share)
        LinearLayout share;
        @BindView(R.id.shareCount)
        TextView shareCount;
        @BindView(R.id.love)
        LinearLayout love;
        @BindView(R.id.loveCount)
        TextView loveCount;
        @BindView(R.id.loveIcon)
        ImageView loveIcon;
        @BindView(R.id.eyeCount)
        TextView eyeCount;
        @BindView(R.id.time)
        TextView time;

        SHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    // Row holder for the big-picture layout, with the same fields as SHolder. The fields are
    // filled through FoundAdapter$BHolder_ViewBinding.
    class BHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.introduce)
        TextView introduce;
        @BindView(R.id.picture)
        SimpleDraweeView picture;
        @BindView(R.id.share)
        LinearLayout share;
        @BindView(R.id.shareCount)
        TextView shareCount;
        @BindView(R.id.love)
        LinearLayout love;
        @BindView(R.id.loveCount)
        TextView loveCount;
        @BindView(R.id.loveIcon)
        ImageView loveIcon;
        @BindView(R.id.eyeCount)
        TextView eyeCount;
        @BindView(R.id.time)
        TextView time;

        BHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    // Row holder for the no-picture layout, with no picture field. The fields are filled through
    // FoundAdapter$NHolder_ViewBinding.
    class NHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.introduce)
        TextView introduce;
        @BindView(R.id.share)
        LinearLayout share;
        @BindView(R.id.shareCount)
        TextView shareCount;
        @BindView(R.id.love)
        LinearLayout love;
        @BindView(R.id.loveCount)
        TextView loveCount;
        @BindView(R.id.loveIcon)
        ImageView loveIcon;
        @BindView(R.id.eyeCount)
        TextView eyeCount;
        @BindView(R.id.time)
        TextView time;

        NHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    // Implemented by the host screen to act on share and love taps. The adapter itself never
    // changes the counts or the loved flag.
    public interface OnFoundClickListener {
        void onShareClick(FoundBean bean, int position);

        void onLoveClick(FoundBean bean);
    }
}
