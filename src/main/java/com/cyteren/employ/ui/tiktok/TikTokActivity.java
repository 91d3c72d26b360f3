/*
 * Shows a full-screen feed of video posts that pages vertically, plays the post on screen and
 * fetches further pages as the user scrolls. Like, menu and detail taps each store
 * selectedPosition and pendingAction and then ask praisePresenter to check the post; only a check
 * result of 1 runs handleAction with that pending action. Presenters built in initPresenters
 * report either to this activity or to its inner callback classes, which update videoList and
 * refresh the adapter. One IjkVideoView at a time is held in videoView, found again in the
 * RecyclerView's first child on each play, and released on page release, deletion, back and
 * destroy.
 */
package com.cyteren.employ.ui.tiktok;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.ShareNumberBean;
import com.cyteren.employ.bean.TikTokBean;
import com.cyteren.employ.bean.VideoDataBean;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.dialog.IconTextDialog;
import com.cyteren.employ.dialog.VideoShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.controller.callbacks.ActionCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicPositionCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.IndexCallbacks;
import com.cyteren.employ.ui.community.controller.impl.CheckStatusPresenter;
import com.cyteren.employ.ui.community.controller.impl.ContentActionPresenter;
import com.cyteren.employ.ui.community.controller.impl.CountPresenter;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.community.dynamics.CraftsmanDetailActivity;
import com.cyteren.employ.ui.community.dynamics.DynamicsDetailActivity;
import com.cyteren.employ.ui.community.dynamics.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.home.adapter2.ToggleListeners;
import com.cyteren.employ.ui.home.presenter.FileDownloader;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.cyteren.employ.ui.tiktok.adapter.VideoPagerAdapter;
import com.cyteren.employ.ui.tiktok.callbacks.LoveCallbacks;
import com.cyteren.employ.ui.tiktok.callbacks.VideoCallbacks;
import com.cyteren.employ.ui.tiktok.presenter.LovePresenter;
import com.cyteren.employ.ui.tiktok.presenter.VideoListPresenter;
import com.cyteren.employ.ui.tiktok.shinebuttonlib.ShineButton;
import com.cyteren.employ.ui.tiktok.utils.PageChangeListener;
import com.cyteren.employ.ui.tiktok.utils.ViewPagerLayoutManager;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.util.UserPrefs;
import com.cyteren.employ.videoplayer.player.IjkVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the position, base-result and video-list listeners, so presenters built with this
 * deliver deletion, share-count and feed results here.
 */
public class TikTokActivity extends BaseActivity implements
        DynamicPositionCallbacks.PositionListener,
        BaseResultCallbacks.BaseResultListener, VideoCallbacks.VideoListener {

    @BindView(R.id.rv_tik_tok)
    RecyclerView rv_tik_tok;

    /**
     * Same list instance handed to VideoPagerAdapter, so changes show after a notify call; filled
     * by onVideosLoaded and shrunk by onPositionChanged.
     */
    private List<TikTokBean> videoList = new ArrayList<>();
    /**
     * Post the More menu was last opened for; onBaseResult applies a share count only while the
     * item at selectedPosition is still this same object.
     */
    private TikTokBean sharedItem;
    private VideoPagerAdapter adapter;
    /**
     * Player of the page now playing, looked up again in playVideo; null until the first play and
     * right after a deletion.
     */
    private IjkVideoView videoView;
    /**
     * Index of the page now playing, used to skip reselecting the same page and to decide which
     * page release stops the player.
     */
    private int currentPosition;
    /**
     * Filter values from the launching intent, passed unchanged to every loadVideos call.
     */
    private int accountId;
    private int socialId;
    private String topic;

    private VideoListPresenter videoPresenter;

    /**
     * Index of the post the last tap acted on; pending actions, menu choices and the callbacks
     * read the post from here.
     */
    private int selectedPosition;

    private IconTextDialog progressDialog;

    /**
     * Codes stored in pendingAction that say what handleAction does once the post check succeeds.
     */
    private final int menuAction = 1000;
    private final int detailAction = 1001;
    private final int shareAction = 1002;
    private final int loveAction = 1003;
    private int pendingAction;
    /**
     * False while a like check or request is in flight, so repeated heart taps are ignored until a
     * callback sets it back.
     */
    private boolean loveEnabled = true;
    /**
     * Loved flag read from the post when the heart is tapped; 0 makes handleAction send a love,
     * any other value a cancel.
     */
    private int lovedState;
    /**
     * Heart button of the tapped page, animated when a love or cancel succeeds.
     */
    private ShineButton likeButton;

    private CheckStatusPresenter followPresenter;
    private FileDownloader downloadPresenter;
    private ItemStatusPresenter deletePresenter;
    private CountPresenter praisePresenter;
    private ContentActionPresenter shareController;
    private LovePresenter loveController;

    @Override
    protected int getLayoutId() {
        // Sets the full-screen window flags as a side effect before returning the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_tik_tok;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        // The intent is read first because the first loadVideos call in initPresenters uses
        // accountId, socialId and topic, and the adapter must exist before a load result calls
        // notifyDataSetChanged.
        readIntent();
        initRecycler();
        initPresenters();
    }

    /**
     * Takes the RecyclerView's first child as the page frame, whose second child is the player. An
     * index past the end falls back to the previous post: after the last of five posts is deleted,
     * playVideo(4) on four items plays index 3.
     */
    private void playVideo(int playPosition) {
        if (rv_tik_tok != null) {
            FrameLayout fl = (FrameLayout) rv_tik_tok.getChildAt(0);
            videoView = (IjkVideoView) fl.getChildAt(1);
            if (playPosition <= videoList.size() - 1) {
                videoView.setUrl(videoList.get(playPosition).getVideo());
            } else {
                videoView.setUrl(videoList.get(playPosition - 1).getVideo());
            }
            videoView.setScreenScale(6);
            videoView.start();
        }
    }

    /**
     * Detail opens the post page for a result, menu opens the share sheet, and love sends a love
     * or a cancel according to lovedState.
     */
    private void handleAction(int action) {
        switch (action) {
            case detailAction:
                Intent intent_detail = new Intent(TikTokActivity.this, DynamicsDetailActivity.class)
                        .putExtra("id", videoList.get(selectedPosition).getId())
                        .putExtra("account_id", videoList.get(selectedPosition).getAccount_id())
                        .putExtra("user_type", videoList.get(selectedPosition).getUser_type())
                        .putExtra("position", selectedPosition);
                startActivityForResult(intent_detail, MessageCode.DYNAMICS_VIEW);
                break;
            case menuAction:
                showMoreMenu();
                break;
            case loveAction:
                if (lovedState == 0) {
                    loveController.love(videoList.get(selectedPosition));
                } else {
                    loveController.cancelLove(videoList.get(selectedPosition));
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Requires the launching intent to carry a VideoDataBean under the videoDataBean key, since
     * its getters are called directly.
     */
    private void readIntent() {
        VideoDataBean dataBean = (VideoDataBean) getIntent().getSerializableExtra("videoDataBean");
        accountId = dataBean.getAccount_id();
        socialId = dataBean.getSocial_id();
        topic = dataBean.getTopic();
    }

    /**
     * Deletion, share counts and the feed report to this activity, the other presenters to the
     * inner callback classes; the first page is requested here with offset 0.
     */
    private void initPresenters() {
        downloadPresenter = new FileDownloader(new DownloadCallback());
        deletePresenter = new ItemStatusPresenter(this);
        followPresenter = new CheckStatusPresenter(new MenuCallback());
        praisePresenter = new CountPresenter(new RequestCallback2());
        shareController = new ContentActionPresenter(this);
        videoPresenter = new VideoListPresenter(this);
        videoPresenter.loadVideos(false, 0, accountId, socialId, topic);
        loveController = new LovePresenter(new LoveCallback());
        progressDialog = new IconTextDialog(this);
    }

    private void initRecycler() {
        // Pages vertically one video at a time; the layout manager's page events drive playback
        // and the scroll listener triggers paging.
        final ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(
                this, OrientationHelper.VERTICAL);
        rv_tik_tok.setLayoutManager(viewPagerLayoutManager);
        adapter = new VideoPagerAdapter(videoList, this, viewPagerLayoutManager);
        rv_tik_tok.setAdapter(adapter);
        viewPagerLayoutManager.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onInit() {
                //执行第一条视频
                playVideo(0);
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // Reselecting the page that is already playing is ignored, so the player does not
                // restart.
                if (currentPosition == position) return;
                playVideo(position);
                currentPosition = position;
            }

            @Override
            public void onPageRelease(boolean isRelease, int position) {
                // Releases only when the page leaving is the one recorded as playing.
                if (currentPosition == position) {
                    videoView.release();
                }
            }
        });

        adapter.setActionListener(new VideoPagerAdapter.VideoActionListener() {
            @Override
            public void onBack() {
                releasePlayer();
                finish();
            }

            @Override
            public void onUserClick(int position) {
                selectedPosition = position;
                int user_type = videoList.get(selectedPosition).getUser_type();
                // Checks the poster's account and type; MenuCallback then opens the matching
                // profile screen for selectedPosition.
                followPresenter.check(videoList.get(selectedPosition).getAccount_id(),
                        videoList.get(selectedPosition).getUser_type());
            }

            @Override
            public void onLoveClick(int position, int loved, ShineButton likeButton) {
                if (loveEnabled) {
                    selectedPosition = position;
                    TikTokActivity.this.likeButton = likeButton;
                    pendingAction = loveAction;
                    loveEnabled = false;
                    TikTokBean tikTokBean = videoList.get(position);
                    lovedState = tikTokBean.getLoved();
                    // Goes on to the post check when either the stored or the shown loved flag is
                    // 0; if both are set it re-enables taps without a request. Example: stored 1
                    // and shown 0 starts the check, and handleAction then cancels because
                    // lovedState is 1.
                    if (lovedState == 0 || loved == 0) {
                        praisePresenter.load(videoList.get(position).getId());
                    } else {
                        loveEnabled = true;
                    }
                }
            }

            @Override
            public void onMoreClick(int position) {
                // Menu and detail taps run the same post check and differ only in pendingAction.
                selectedPosition = position;
                pendingAction = menuAction;
                praisePresenter.load(videoList.get(position).getId());
            }

            @Override
            public void onDetailClick(int position) {
                selectedPosition = position;
                pendingAction = detailAction;
                praisePresenter.load(videoList.get(position).getId());
            }
        });
        rv_tik_tok.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the last post fully visible, the next page is
                // requested: with ten posts and index 9 visible, loadMore asks for offset 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {

                        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        if (videoList != null && videoList.size() - 1 == lastCompletelyVisibleItemPosition) {
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Uses the current list size as the offset, so the new page appends after the posts already
     * shown.
     */
    private void loadMore() {
        videoPresenter.loadVideos(false, videoList.size(), accountId, socialId, topic);
    }

    /**
     * Receives the share count from shareController.praise after a successful share.
     */
    @Override
    public void onBaseResult(BaseResult<Object> result) {
        ShareNumberBean numberBean = (ShareNumberBean) result.data;
        int sharedNum = numberBean.getShareno();
        // Drops the count if the list has changed so that selectedPosition no longer points to the
        // shared post, for example after a deletion.
        if (selectedPosition < 0 || selectedPosition >= videoList.size()
                || videoList.get(selectedPosition) != sharedItem) {
            return;
        }
        videoList.get(selectedPosition).setShareno(sharedNum);
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onVideosLoaded(BaseResult<Object> result, int status) {
        List<TikTokBean> bufferList = (List<TikTokBean>) result.data;
        // Status 0 replaces the list and any other status appends; a null or empty page leaves the
        // list as it is but still refreshes the adapter.
        if (status == 0) {
            videoList.clear();
        }
        if (bufferList != null && bufferList.size() > 0) {
            videoList.addAll(bufferList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFinished() {
    }


    /**
     * Does nothing while videoView is null, which is the case before the first play and right
     * after a deletion.
     */
    public void releasePlayer() {
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Releases the player before finishing, so playback stops with the screen.
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        // Clears the listener registered in showMoreMenu, so the shared ShareManager instance
        // stops calling into this activity.
        ShareManager.getInstance().setPlatformListener(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses the current player with the activity and resumes it on return; neither happens
        // before the first play.
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Opens the share sheet for the selected post, records it as sharedItem and tells the dialog
     * whether the current user posted it (1) or not (0).
     */
    private void showMoreMenu() {
        TikTokBean dynamicsBean = videoList.get(selectedPosition);
        sharedItem = dynamicsBean;

        final int userId = dynamicsBean.getAccount_id(); //发布动态的用户
        int myId = UserPrefs.getInstance().getId();
        int isSelf = userId == myId ? 1 : 0;

        final VideoShareDialog shareDialog = new VideoShareDialog(this, isSelf);
        shareDialog.setListener(new VideoShareDialog.VideoShareListener() {
            @Override
            public void onReport() {
                shareDialog.dismiss();
                Intent intent = new Intent(TikTokActivity.this, ReportActivity.class)
                        .putExtra("type", 4)
                        .putExtra("id", videoList.get(selectedPosition).getId());
                startActivity(intent);
            }

            @Override
            public void onShare(Platform platform) {
                shareDialog.dismiss();
                // Posts of user type 0 share the position link with the poster id, and any other
                // type shares the enterprise link. Weibo gets the QR drawable variant, other
                // platforms the app icon bitmap.
                if (dynamicsBean.getUser_type() == 0) {
                    if (platform == Platform.WEIBO) {
                        ShareManager.getInstance().shareImageResource(TikTokActivity.this,
                                "https://admin.orangecloud.example/api/v3/share/position?id=" + userId,
                                "", dynamicsBean.getNickname() + "发布的云橙社交动态，扫码查看更多",
                                R.drawable.iv_qr_code, "", platform);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                        ShareManager.getInstance().shareWithBitmap(TikTokActivity.this,
                                "https://admin.orangecloud.example/api/v3/share/position?id=" + userId,
                                dynamicsBean.getNickname() + "发布的云橙社交动态",
                                bitmap, "云橙招聘-美业人自己的人才服务社区", platform);
                    }
                } else {
                    if (platform == Platform.WEIBO) {
                        ShareManager.getInstance().shareImageResource(TikTokActivity.this,
                                "https://admin.orangecloud.example/api/v3/share/enterprise?com_id=" + userId,
                                "", dynamicsBean.getNickname() + "发布的云橙社交动态，扫码查看更多",
                                R.drawable.iv_qr_code, "", platform);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                        ShareManager.getInstance().shareWithBitmap(TikTokActivity.this,
                                "https://admin.orangecloud.example/api/v3/share/enterprise?com_id=" + userId,
                                dynamicsBean.getNickname() + "发布的云橙社交动态",
                                bitmap, "云橙招聘-美业人自己的人才服务社区", platform);
                    }
                }
            }

            @Override
            public void onDelete() {
                shareDialog.dismiss();
                confirmDelete();
            }

            @Override
            public void onSave() {
                shareDialog.dismiss();
                downloadVideo();
            }
        });
        shareDialog.showSafely();
        // Set each time the menu opens; a successful share is reported through shareController,
        // and the new count returns in onBaseResult.
        ShareManager.getInstance().setPlatformListener(new ShareManager.PlatformListener() {
            @Override
            public void onShareSuccess(Platform platform) {
                shareController.praise(dynamicsBean, 1);
            }
        });
    }

    /**
     * Saves the selected post's video; progress and outcome arrive in DownloadCallback.
     */
    private void downloadVideo() {
        downloadPresenter.downloadFile(videoList.get(selectedPosition).getVideo(), 0);
    }

    /**
     * The delete request is sent only after the user confirms in the alert.
     */
    private void confirmDelete() {
        AlertHelper alertHelper = new AlertHelper.AlertBuilder().
                setTitle("确认删除此动态?").
                setNegativeText("取消").
                setPositiveText("确定").build(this);
        alertHelper.setListener(() -> requestDelete());
        alertHelper.showSafely();
    }

    /**
     * Sends the position along with the post id, so that onPositionChanged knows which item to
     * remove.
     */
    private void requestDelete() {
        if (deletePresenter != null) {
            deletePresenter.load(videoList.get(selectedPosition).getId(), selectedPosition);
        }
    }

    /**
     * Result of the deletion. Code 0 with a valid position removes the post, and when only one
     * post is left the screen closes instead. The old player is released and cleared before
     * playVideo looks up the page now at that position; any other result shows a failure toast.
     */
    @Override
    public void onPositionChanged(int code, int position) {
        if (code == 0 && position >= 0 && position < videoList.size()) {
            if (videoList.size() == 1) {
                finish();
            } else {
                videoView.release();
                videoView = null;
                videoList.remove(position);
                adapter.notifyDataSetChanged();
                playVideo(position);
            }
        } else {
            ToastUtils.showToastIfEnabled("删除失败");
        }
    }

    /**
     * Receives the post check started by the like, menu and detail taps. -1 and 2 re-enable liking
     * and show an error; 1 runs the pending action and then falls through to return, so no toast
     * appears; other values do nothing.
     */
    private class RequestCallback2 implements IndexCallbacks.IndexListener {

        @Override
        public void onIndexSelected(int index) {
            String msg;
            switch (index) {
                case -1:
                    loveEnabled = true;
                    msg = "请求失败";
                    break;
                case 2:
                    loveEnabled = true;
                    msg = "该动态已被删除";
                    break;
                case 1:
                    handleAction(pendingAction);
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(msg);
        }
    }

    /**
     * Results of love and cancelLove. Codes 0 and 1 count as success: the bean takes the new count
     * and loved flag, the feed refreshes and the saved heart button animates.
     */
    private class LoveCallback implements LoveCallbacks.LoveListener {

        @Override
        public void onLove(int code, NumberBean numberBean, TikTokBean bean) {
            String prompt;
            switch (code) {
                case -1:
                    loveEnabled = true;
                    prompt = "点赞失败";
                    break;
                case 0:
                case 1:
                    loveEnabled = true;
                    bean.setLoveno(numberBean.num);
                    bean.setLoved(1);
                    adapter.notifyDataSetChanged();
                    if (likeButton != null) {
                        likeButton.setChecked(true, true);
                    }
                    loveEnabled = true;
                    prompt = "已点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(prompt);
        }

        @Override
        public void onCancelLove(int code, NumberBean numberBean, TikTokBean bean) {
            switch (code) {
                case -1:
                    loveEnabled = true;
                    ToastUtils.showToastIfEnabled("取消点赞失败");
                    break;
                case 0:
                case 1:
                    bean.setLoveno(numberBean.num);
                    bean.setLoved(0);
                    adapter.notifyDataSetChanged();
                    if (likeButton != null) {
                        likeButton.setChecked(false, false);
                    }
                    ToastUtils.showToastIfEnabled("取消点赞");
                    loveEnabled = true;
                    break;
            }
        }
    }

    /**
     * Opens a profile screen for the poster check started in onUserClick. Codes 1 and 6 open the
     * current user's own resume or enterprise info without extras. Codes 2 to 5, 7 and 8 pass the
     * selected post's account id to a detail screen, and 7 and 8 use two different
     * EnterpriseDetailActivity classes.
     */
    private class MenuCallback implements ActionCallbacks.ActionListener {

        @Override
        public void onActionSelected(int action) {
            switch (action) {
                case -1:
                    ToastUtils.showToastIfEnabled("请求失败");
                    return;
                case 1:
                    startActivity(new Intent(TikTokActivity.this, MyResumeActivity.class));
                    return;
                case 2:
                case 3:
                case 4:
                    startActivity(new Intent(TikTokActivity.this, CraftsmanDetailActivity.class)
                            .putExtra("account_id", videoList.get(selectedPosition).getAccount_id()));
                    return;
                case 5:
                    startActivity(new Intent(TikTokActivity.this, PersonDetailActivity.class)
                            .putExtra("id", videoList.get(selectedPosition).getAccount_id()));
                    return;
                case 6:
                    startActivity(new Intent(TikTokActivity.this, EnterpriseInfoActivity.class));
                    return;
                case 7:
                    startActivity(new Intent(TikTokActivity.this, EnterpriseDetailActivity.class)
                            .putExtra("account_id", videoList.get(selectedPosition).getAccount_id()));
                    return;
                case 8:
                    startActivity(new Intent(TikTokActivity.this,
                            com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity.class)
                            .putExtra("account_id", videoList.get(selectedPosition).getAccount_id()));
                    return;
            }
        }
    }

    /**
     * Progress for the video save started in downloadVideo. onSelectAll shows the dialog unless
     * the activity is finishing, onItemToggled receives the percentage, and onCancel and onDone
     * close the dialog with a toast.
     */
    private class DownloadCallback implements ToggleListeners.ToggleListener {
        @Override
        public void onSelectAll() {
            progressDialog.setText("下载中");
            if (!isFinishing()) {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }

        @Override
        public void onItemToggled(int position) {
            if (progressDialog != null) {
                progressDialog.setText("下载中" + position + "%");
            }
        }

        @Override
        public void onCancel() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showToast("保存成功");
        }

        @Override
        public void onDone() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showToast("保存失败");
        }
    }
}
