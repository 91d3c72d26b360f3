/*
 * Shows a list of like notifications in a RecyclerView, one row per MessageLoveBean. RecyclerView
 * calls onCreateViewHolder and onBindViewHolder, and these only forward to createHolder and
 * bindHolder. createHolder inflates the row and keeps the parent's context. bindHolder fills the
 * avatar, name, relative time and a post preview from the bean at that position. Callers change
 * the rows by mutating the list from getItems and notifying the adapter themselves. A tap on the
 * info area goes to the optional InfoClickListener.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageLoveBean;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞消息
 */
@SuppressLint("InflateParams")
public class MessageLoveAdapter extends RecyclerView.Adapter {
    private List<MessageLoveBean> items = new ArrayList<>();
    private Context context;

    public List<MessageLoveBean> getItems() {
        return items;
    }

    @Nullable
    private InfoClickListener infoClickListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.infoLay)
        RelativeLayout infoLay;
        @BindView(R.id.photo)
        SimpleDraweeView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.picture)
        RelativeLayout picture;
        @BindView(R.id.thumb)
        SimpleDraweeView thumb;
        @BindView(R.id.playIcon)
        ImageView playIcon;
        @BindView(R.id.content)
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The tapped view is ignored and only the bean reaches the listener; nothing happens while no
     * listener is set.
     */
    private void notifyInfoClick(MessageLoveBean bean, View view) {
        if (infoClickListener != null) {
            infoClickListener.onInfoClick(bean);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null parent drops the root's layout params, so explicit full-width,
        // wrap-height params are set on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_message_love, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, final int position) {
        // The bottom spacer shows only on the last row, e.g. index 4 of five items.
        holder.marginBottom.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
        final MessageLoveBean bean = items.get(position);
        ImageLoader.loadUrl(holder.photo, bean.logo);
        holder.name.setText(bean.name);
        // add_time holds seconds. Casting to long before multiplying by 1000 keeps the product
        // from overflowing int, which would happen for any value above 2,147,483.
        holder.time.setText(DateUtils.formatSmartDate((long)bean.add_time * 1000));
        // Type 1 is an image post and type 2 a video post. Other values leave the picture, play
        // icon and content views as they were last set on this recycled holder.
        switch (bean.type) {
            case 1:
                // With images, only the first one is shown as the thumbnail; with none, the
                // picture block is hidden. Empty content falls back to a fixed label.
                if (bean.image.size() == 0) {
                    holder.picture.setVisibility(View.GONE);
                } else {
                    holder.picture.setVisibility(View.VISIBLE);
                    holder.playIcon.setVisibility(View.GONE);
                    ImageLoader.loadUrl(holder.thumb, bean.image.get(0));
                }
                if (TextUtils.isEmpty(bean.content)) {
                    holder.content.setText("图片动态");
                } else {
                    holder.content.setText(bean.content);
                }
                break;
            case 2:
                // Video rows always show the picture block, load the cover image and overlay the
                // play icon.
                holder.picture.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(holder.thumb, bean.cover);
                if (TextUtils.isEmpty(bean.content)) {
                    holder.content.setText("视频动态");
                } else {
                    holder.content.setText(bean.content);
                }
                break;
        }
        // Setting the listener on each bind replaces the one left from the row's previous item, so
        // a click reports the current bean.
        holder.infoLay.setOnClickListener((view) -> notifyInfoClick(bean, view));
    }

    public void setInfoClickListener(@Nullable InfoClickListener infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder)holder, position);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface InfoClickListener {
        void onInfoClick(MessageLoveBean bean);
    }
}
