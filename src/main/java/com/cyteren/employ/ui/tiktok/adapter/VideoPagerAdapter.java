/*
 * Binds a list of TikTokBean items to full-screen video pages in a RecyclerView, one page per
 * item. Each bind fills the cover, author avatar and name, caption, like state and the like and
 * share counts, and hands the page's video view its URL. Taps on back, avatar, name, like, share
 * and detail are passed to one VideoActionListener together with the page's adapter position at
 * tap time. The list given to the constructor is held by reference, so the caller's changes to it
 * show up in getItemCount and in later binds.
 */
package com.cyteren.employ.ui.tiktok.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.TikTokBean;
import com.cyteren.employ.ui.tiktok.shinebuttonlib.ShineButton;
import com.cyteren.employ.ui.tiktok.utils.ViewPagerLayoutManager;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.videoplayer.player.IjkVideoView;

import java.util.List;

/**
 * One full-screen page per video. The page root is a FrameLayout whose child 0 is the cover and
 * child 1 the IjkVideoView, which TikTokActivity starts and stops.
 */
public class VideoPagerAdapter extends RecyclerView.Adapter<VideoPagerAdapter.ViewHolder> {

    private List<TikTokBean> items;
    private Context context;
    /**
     * Set through setActionListener; the click handlers call it without a null check, so it must
     * be set before the user can tap a page.
     */
    private VideoActionListener listener;

    public VideoPagerAdapter(List<TikTokBean> items, Context context, ViewPagerLayoutManager layoutManager) {
        this.items = items;
        this.context = context;
    }

    public void setActionListener(VideoActionListener listener) {
        this.listener = listener;
    }

    public interface VideoActionListener {
        void onBack();

        void onUserClick(int position);

        void onLoveClick(int position, int loved, ShineButton likeButton);

        void onMoreClick(int position);

        void onDetailClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView cover = itemView.findViewById(R.id.cover);
        IjkVideoView videoView = itemView.findViewById(R.id.videoView);
        View back = itemView.findViewById(R.id.back);
        SimpleDraweeView sdvHeader = itemView.findViewById(R.id.sdv_header);
        ShineButton loveIcon = itemView.findViewById(R.id.loveIcon);
        TextView loveCount = itemView.findViewById(R.id.loveCount);
        View detail = itemView.findViewById(R.id.detail);
        View share = itemView.findViewById(R.id.share);
        TextView shareCount = itemView.findViewById(R.id.shareCount);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvContent = itemView.findViewById(R.id.tv_content);

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the page itself; the parent is still
        // passed so the layout params declared in item_video_pager are applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_pager, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TikTokBean bean = items.get(position);
        // Both an empty and a null cover URL hide the cover view.
        holder.cover.setVisibility(TextUtils.isEmpty(bean.getCover()) ? View.GONE : View.VISIBLE);
        ImageLoader.loadUrl(holder.cover, bean.getCover());
        holder.videoView.setUrl(bean.getVideo());
        ImageLoader.loadUrl(holder.sdvHeader, bean.getIcon());
        holder.tvTitle.setText(bean.getNickname());
        holder.tvContent.setText(bean.getContent());
        holder.tvContent.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        // Checked only when loved equals 1; any other value shows the unliked state. The false
        // argument skips the pop animation, so rebinding a recycled page does not play it.
        holder.loveIcon.setChecked(bean.getLoved() == 1, false);
        holder.loveCount.setText(FilterOptions.getInstance().formatCount(bean.getLoveno()));
        holder.shareCount.setText(FilterOptions.getInstance().formatCount(bean.getShareno()));

        holder.back.setOnClickListener(v -> listener.onBack());
        // getAdapterPosition is read when the tap happens rather than capturing position, so the
        // index stays correct after items are inserted or removed without this page being rebound.
        holder.sdvHeader.setOnClickListener(v -> listener.onUserClick(holder.getAdapterPosition()));
        holder.tvTitle.setOnClickListener(v -> listener.onUserClick(holder.getAdapterPosition()));
        // The loved value is read from the list at tap time and passed with the button itself, so
        // the listener can decide between like and unlike and update that button.
        holder.loveIcon.setOnClickListener(v -> listener.onLoveClick(holder.getAdapterPosition(),
                items.get(holder.getAdapterPosition()).getLoved(), holder.loveIcon));
        holder.share.setOnClickListener(v -> listener.onMoreClick(holder.getAdapterPosition()));
        holder.detail.setOnClickListener(v -> listener.onDetailClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
