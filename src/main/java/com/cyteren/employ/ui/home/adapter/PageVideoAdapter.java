/*
 * Shows video covers in a two-column grid laid out like the picture grid. On a tap it asks a
 * CountPresenter to look up the tapped video before playing it. Each tap builds a fresh presenter
 * whose result handler stores that video's id, so a result opens the video that was tapped. The
 * handler either opens the player, with the video type given to the constructor, or shows a toast.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.cyteren.employ.bean.VideoBean;
import com.cyteren.employ.bean.VideoDataBean;
import com.cyteren.employ.common.OssImageUtils;
import com.cyteren.employ.ui.community.controller.callbacks.IndexCallbacks;
import com.cyteren.employ.ui.community.controller.impl.CountPresenter;
import com.cyteren.employ.ui.tiktok.TikTokActivity;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class PageVideoAdapter extends RecyclerView.Adapter {
    private Context context;
    private int imageSize;
    private List<VideoBean> videos = new ArrayList<>();
    private int layoutStyle = -1;
    private int videoType;
    private CountPresenter videoController;
    // Set on tap; each lookup keeps its own id in its handler.
    private int selectedVideoId;

    public PageVideoAdapter(int videoType) {
        this.videoType = videoType;
        // No tap has happened yet, so this first presenter's handler holds id 0. onVideoClick
        // replaces it before any lookup is started.
        videoController = new CountPresenter(new ActionResultHandler(selectedVideoId));
    }
    
    private class ActionResultHandler implements IndexCallbacks.IndexListener {
        private final int videoId;

        ActionResultHandler(int videoId) {
            this.videoId = videoId;
        }

        @Override
        public void onIndexSelected(int index) {
            // Result 1 starts the player, -1 and 2 show a failure toast or a deleted-post toast,
            // and any other value does nothing.
            switch (index) {
                case 1:
                    // Opens the player for the video this lookup was made for, with the type
                    // given to the constructor.
                    VideoDataBean videoDataBean = new VideoDataBean(videoType, videoId, null);
                    // The adapter's context is already set here, since a lookup starts only from a
                    // tap on a row that has been created.
                    context.startActivity(new Intent(context,
                            TikTokActivity.class).putExtra("videoDataBean", videoDataBean));
                    break;
                case -1:
                    ToastUtils.showToastIfEnabled("请求失败");
                    break;
                case 2:
                    ToastUtils.showToastIfEnabled("该动态已被删除");
                    break;
            }
        }
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginTop)
        TextView marginTop;

        @BindView(R.id.marginBottom)
        TextView marginBottom;

        @BindView(R.id.thumb)
        SimpleDraweeView thumb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        imageSize = context.getResources().getDimensionPixelSize(R.dimen.dp_160);

        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_person_video, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;

        VideoBean bean = videos.get(position);
        // Only positions 0 and 1, the first row, show the top spacer.
        holder.marginTop.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
        // 两列排列，最后一行显示底部间距
        boolean bottomVisible = (position % 2 == 0 && position == videos.size() - 2)
                || (position == videos.size() - 1)
                || (position % 2 == 1 && position == videos.size() - 1);
        // For example, with three videos only position 2 shows the bottom spacer, and with six
        // videos positions 4 and 5 do.
        holder.marginBottom.setVisibility(bottomVisible ? View.VISIBLE : View.GONE);

        // Both sides of the resize come from the dp_160 dimension read in onCreateViewHolder.
        ImageLoader.loadUrl(holder.thumb, bean.cover + OssImageUtils.buildResizedUrl(imageSize, imageSize));

        holder.itemView.setOnClickListener(v -> {
            onVideoClick(bean, v);
        });

        // Requires a LinearLayout parent for the spacer. The height is 75 dp only after
        // setLayoutStyle(0), and 25 dp otherwise, including the default -1.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.marginBottom.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(context, layoutStyle != 0 ? 25.0F : 75.0F);
        holder.marginBottom.setLayoutParams(layoutParams);
    }

    private void onVideoClick(VideoBean bean, View v) {
        // The id is stored before the presenter is built because the handler copies it when
        // constructed, and load then starts the lookup for the same id.
        selectedVideoId = bean.id;
        videoController = new CountPresenter(new ActionResultHandler(selectedVideoId));
        videoController.load(selectedVideoId);

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }
}
