/*
 * Shows the posts filed under one topic, named by the "topicName" intent extra, in a
 * pull-to-refresh list whose first row is the topic header. TopicDetailLoader fetches pages by
 * offset and reports to TopicDetailCallback, which either replaces the list or appends to it
 * depending on the refreshing flag. Row actions go through DynamicActionHandler: like and unlike
 * results land in LoveCallback and deletions in DeleteCallback. Shares open a dialog, and on
 * success the activity asks ContentActionPresenter for the new count, which returns in
 * onBaseResult. Changes made on a post's detail screen come back through onActivityResult and are
 * patched into the same list.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.RefreshBean;
import com.cyteren.employ.bean.ShareNumberBean;
import com.cyteren.employ.bean.TopicsDetailBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.adapter.TopicDetailAdapter;
import com.cyteren.employ.ui.community.controller.DynamicActionHandler;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicNumberCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicPositionCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.TopicsDetailCallbacks;
import com.cyteren.employ.ui.community.controller.impl.ContentActionPresenter;
import com.cyteren.employ.ui.community.controller.impl.DynamicVotePresenter;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.community.controller.impl.TopicDetailLoader;
import com.cyteren.employ.ui.widget.IException;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

/**
 * 功能：话题详情界面
 */

public class TopicsDetailActivity extends BaseActivity implements BaseResultCallbacks.BaseResultListener {
    //<editor-fold desc="field">
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iException)
    IException iException;

    /**
     * Topic key sent with every page request; read once from the launching intent, so it is null
     * if the extra was not supplied.
     */
    private String topicName;
    /**
     * True when the pending load is a pull-down refresh, false for load-more; the loader callback
     * reads it to choose between clearing the list and appending to it. It starts true so the
     * first load, from initListeners, replaces rather than appends.
     */
    private boolean refreshing = true;
    private TopicDetailLoader presenter;
    private TopicDetailAdapter adapter;
    private ContentActionPresenter forwarder;
    /**
     * Data index, not adapter row, of the item last shared; set by share and read when the share
     * count comes back.
     */
    private int position;
    /**
     * The item most recently shared, checked against the row at position before its count is set.
     */
    private DynamicBean sharedItem;
    //</editor-fold>

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trends;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topicName = getIntent().getStringExtra("topicName");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);

        //刷新控件
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initView attaches the listener to this adapter, so initData must have run before
        // initView.
        adapter = new TopicDetailAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        presenter = new TopicDetailLoader(new TopicDetailCallback());
        forwarder = new ContentActionPresenter(this);

        //事件监听
        back.setOnClickListener(this::onBackClick);
        springView.setListener(new RefreshListener());
        // The handler receives the row actions: a vote presenter reporting to LoveCallback, a
        // status presenter reporting to DeleteCallback, and this activity's share method as the
        // share action.
        adapter.setListener(new DynamicActionHandler(
                this,
                new DynamicVotePresenter(new LoveCallback()),
                new ItemStatusPresenter(new DeleteCallback()),
                this::share
        ));
    }

    @Override
    protected void initListeners() {
        // Requests the first page at offset 0; refreshing is still true from its initializer, so
        // the result replaces the list.
        presenter.load(topicName, 0);
    }

    @Override
    protected void onDestroy() {
        // The share manager is a singleton, so the listener set in share, which captures this
        // activity, is cleared before the activity goes away.
        ShareManager.getInstance().setPlatformListener(null);
        super.onDestroy();
    }

    private void share(DynamicBean bean, int position) {
        // Keeps both index and object so that onBaseResult can confirm the row at this index is
        // still the same item before writing the new count.
        this.position = position;
        this.sharedItem = bean;
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onComplete(Platform platform) {

                // A user_type of 0 links to the poster's position share page and uses nickname in
                // the title; any other value links to the enterprise page and uses name. In both
                // cases account_id fills the query id.
                if (bean.user_type == 0) {
                    // Weibo gets an image share built from the QR-code drawable and returns early;
                    // every other platform gets a link card with the app icon.
                    if (platform == Platform.WEIBO) {
                        ShareManager.getInstance().shareImageResource(TopicsDetailActivity.this,
                                "https://admin.xinghai-jobs.example/api/v3/share/position?id="
                                        + bean.account_id,
                                "",
                                bean.nickname + "发布的星海社交动态，扫码查看更多",
                                R.drawable.iv_qr_code, "", platform);
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.app_icon);
                    ShareManager.getInstance().shareWithBitmap(TopicsDetailActivity.this,
                            "https://admin.xinghai-jobs.example/api/v3/share/position?id="
                                    + bean.account_id,
                            bean.nickname + "发布的星海社交动态", bitmap,
                            "星海招聘-美业人自己的人才服务社区", platform);
                } else {
                    if (platform == Platform.WEIBO) {
                        ShareManager.getInstance().shareImageResource(TopicsDetailActivity.this,
                                "https://admin.xinghai-jobs.example/api/v3/share/enterprise?com_id="
                                        + bean.account_id,
                                "",
                                bean.name + "发布的星海社交动态，扫码查看更多",
                                R.drawable.iv_qr_code, "", platform);
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.app_icon);
                    ShareManager.getInstance().shareWithBitmap(TopicsDetailActivity.this,
                            "https://admin.xinghai-jobs.example/api/v3/share/enterprise?com_id="
                                    + bean.account_id,
                            bean.name + "发布的星海社交动态", bitmap,
                            "星海招聘-美业人自己的人才服务社区", platform);
                }
            }
        });
        dialog.showSafely();

        // Replaces any earlier listener on the singleton, so only the most recent share's bean is
        // reported. The forwarder was built with this activity as its listener, so its result
        // arrives in onBaseResult.
        ShareManager.getInstance().setPlatformListener(new ShareManager.PlatformListener() {
            @Override
            public void onShareSuccess(Platform platform) {
                forwarder.praise(bean, 1);
            }
        });
    }

    @Override
    public void onBaseResult(BaseResult<Object> result) {
        // Assumes every result reaching this listener carries a ShareNumberBean payload.
        ShareNumberBean bean = (ShareNumberBean) result.data;
        int number = bean.getShareno();
        // Drops the count if the list changed after share was called. For example, sharing index 3
        // followed by a refresh or a delete leaves a different object there, or none, so the
        // reference check fails and nothing is written. When the check passes, data index 3 is
        // redrawn as adapter row 4, because row 0 is the header.
        if (position < 0 || position >= adapter.getDynamics().size()
                || adapter.getDynamics().get(position) != sharedItem) {
            return;
        }
        // 更新转发数
        adapter.getDynamics().get(position).shareno = number;
        // the list's row 0 is the header
        adapter.notifyItemChanged(position + 1);
    }

    @Override
    public void onRequestFinished() {
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the post detail screen are handled. RESULT_REFRESH copies the like
        // state and share count back to the item at the returned index, RESULT_DELETE removes that
        // item, and any other code returns before the redraw.
        if (requestCode == MessageCode.DYNAMICS_VIEW) {
            if (resultCode == MessageCode.RESULT_REFRESH) {
                RefreshBean refreshBean = (RefreshBean)
                        data.getSerializableExtra("refreshBean");
                // The index defaults to -1 when the extra is missing, and the range check below
                // then rejects it.
                int position = data.getIntExtra("position", -1);

                if (position < 0 || position >= adapter.getDynamics().size()) {
                    return;
                }
                adapter.getDynamics().get(position).loveno = refreshBean.lovono;
                adapter.getDynamics().get(position).loved = refreshBean.loved;
                adapter.getDynamics().get(position).shareno = refreshBean.shareno;
            } else if (resultCode == MessageCode.RESULT_DELETE) {
                int position = data.getIntExtra("position", -1);
                if (position < 0 || position >= adapter.getDynamics().size()) {
                    return;
                }
                adapter.getDynamics().remove(position);
            } else {
                return;
            }
            // A whole-list redraw, so unlike onBaseResult it needs no header offset.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps the pull gestures to loads. Refresh asks for offset 0; load-more uses the number of
     * items already held as the offset, so with 20 loaded items the next request starts at 20.
     */
    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            // Set before the request so the callback knows how to merge the page that comes back.
            refreshing = true;
            presenter.load(topicName, 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            presenter.load(topicName, adapter.getDynamics().size());
        }

    }

    /**
     * Handles deletion results. Code 0 with an index in range removes that item and redraws the
     * list; any other code, or an index out of range, shows a failure toast and leaves the list
     * unchanged.
     */
    private class DeleteCallback implements DynamicPositionCallbacks.PositionListener {

        @Override
        public void onPositionChanged(int code, int position) {
            if (code == 0 && position >= 0 && position < adapter.getDynamics().size()) {
                adapter.getDynamics().remove(position);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToastIfEnabled("删除失败");
            }
        }
    }

    /**
     * Receives like-state results. onDynamicLiked sets loved to 1 and onDynamicShared sets it back
     * to 0, and both copy the returned count into the item. Codes 0 and 1 count as success and -1
     * as failure; any other code changes nothing and shows no toast.
     */
    private class LoveCallback implements DynamicNumberCallbacks.DynamicNumberListener {

        @Override
        public void onDynamicLiked(int code, NumberBean bean, DynamicBean item) {
            String message = null;
            switch (code) {
                case 0:
                case 1:
                    // 更新点赞数
                    item.loveno = bean.num;
                    item.loved = 1;
                    // The item is the list's own object, so the new count is already in place and
                    // a full redraw shows it.
                    adapter.notifyDataSetChanged();
                    message = "已点赞";
                    break;
                case -1:
                    message = "点赞失败";
                    break;
            }
            if (message != null) {
                ToastUtils.showToastIfEnabled(message);
            }
        }

        @Override
        public void onDynamicShared(int code, NumberBean bean, DynamicBean item) {
            String message = null;
            switch (code) {
                case 0:
                case 1:
                    // 更新取消点赞数
                    item.loveno = bean.num;
                    item.loved = 0;
                    adapter.notifyDataSetChanged();
                    message = "取消点赞";
                    break;
                case -1:
                    message = "取消点赞失败";
                    break;
            }
            if (message != null) {
                ToastUtils.showToastIfEnabled(message);
            }
        }
    }

    /**
     * Merges each page response into the list. Code -1 shows a network-error toast and the
     * no-result view. Code 1 shows a not-found error. Code 2 updates the list but not the header.
     * Code 0 also refreshes the header. Any other code only stops the indicator.
     */
    private class TopicDetailCallback implements TopicsDetailCallbacks.TopicsDetailListener {

        @Override
        public void onTopicsDetailLoaded(TopicsDetailBean bean, int code) {
            // Runs first, so every outcome, including failures, stops the refresh or load-more
            // animation.
            springView.finishRefreshAndLoadMore();

            switch (code) {
                case -1:
                    showToast("网络连接异常");
                    noResult.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // The error view is shown with a white status bar in light mode, in place of
                    // the dark bar set in initData.
                    iException.setMessage("该话题不存在");
                    iException.setVisibility(View.VISIBLE);
                    StatusBarUtil.setStatusBarColor(TopicsDetailActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtil.setStatusBarLightMode(TopicsDetailActivity.this);
                    break;
                case 2:
                    noResult.setVisibility(View.GONE);
                    // On a refresh, an empty list under code 2 is shown as a deleted topic and the
                    // old rows are kept. On load-more, an empty page only tells the user the end
                    // has been reached.
                    if (refreshing) {
                        if (bean.list.size() == 0) {
                            iException.setMessage("该话题已删除");
                            iException.setVisibility(View.VISIBLE);
                            StatusBarUtil.setStatusBarColor(TopicsDetailActivity.this, getResources().getColor(R.color.white), 0);
                            StatusBarUtil.setStatusBarLightMode(TopicsDetailActivity.this);
                        } else {
                            adapter.getDynamics().clear();
                            adapter.getDynamics().addAll(bean.list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (bean.list.size() == 0) {
                            ToastUtils.showToastIfEnabled("到底啦");
                        } else {
                            adapter.getDynamics().addAll(bean.list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 0:
                    // Only code 0 updates the header. On a refresh it clears and refills the rows
                    // even when the new list is empty.
                    adapter.setTopicInfo(bean.name, bean.cover, bean.introduce, bean.useno);
                    noResult.setVisibility(View.GONE);
                    if (refreshing) {
                        adapter.getDynamics().clear();
                        adapter.getDynamics().addAll(bean.list);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (bean.list.size() == 0) {
                            ToastUtils.showToastIfEnabled("到底啦");
                        } else {
                            adapter.getDynamics().addAll(bean.list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

}
