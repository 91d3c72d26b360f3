/*
 * Shows a person's profile and their list of dynamics in a pull-to-refresh list, and handles
 * liking, deleting and sharing those items. Loading is driven by the host PersonDetailActivity:
 * this fragment asks it to reload (loadDetail) or to fetch more from an offset (searchJobs), and
 * the host pushes results back through setResume and showDynamics. The shared refreshing flag, set
 * before each request, decides whether the next showDynamics replaces the list or appends to it.
 * Item actions go through presenters whose listener classes update the adapter's list in place and
 * redraw it. Results from the dynamic view screen are merged in onActivityResult.
 */
package com.cyteren.employ.ui.home.craftsman.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.RefreshBean;
import com.cyteren.employ.bean.ResumeBean;
import com.cyteren.employ.bean.ShareNumberBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicNumberCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicPositionCallbacks;
import com.cyteren.employ.ui.community.controller.impl.ContentActionPresenter;
import com.cyteren.employ.ui.community.controller.impl.DynamicVotePresenter;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.community.controller.DynamicActionHandler;
import com.cyteren.employ.ui.home.adapter.PersonPageAdapter;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

/**
 * 个人详情页
 *
 */
public class PersonPageFragment extends BaseFragment {

    /**
     * Both views are filled by the view binding and nulled on unbind, which is why the result
     * handlers check springView for null.
     */
    @BindView(R.id.spring) SpringView springView;
    @BindView(R.id.recycleView) RecyclerView recyclerView;

    /**
     * Set from the host in initListeners; every reload goes through it and is skipped while it is
     * null.
     */
    private PersonDetailActivity detailActivity;
    /**
     * Receives share results through ShareResultListener, which writes the new share count into
     * the item at position.
     */
    private ContentActionPresenter presenter;

    /**
     * Supplies the nickname used in share texts, so setResume must have run before any share.
     */
    private ResumeBean resume;
    private PersonPageAdapter adapter;

    // true 刷新，false 加载
    private boolean refreshing = true;

    // 分享的Item下标
    private int position;
    /**
     * Mode taken from the act argument, -1 when absent; it only configures the adapter's bottom
     * state.
     */
    private int actType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_page;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

        if (getArguments() != null) actType = getArguments().getInt("act",-1);

        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 适配器
        adapter = new PersonPageAdapter();
        adapter.setBottomState(actType);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the profile shown by the adapter and redraws the whole list; the adapter is created
     * in initView, so this must not be called earlier.
     */
    public void setResume(ResumeBean resume) {

        this.resume = resume;
        adapter.setResume(resume);
        adapter.notifyDataSetChanged();
    }

    /**
     * Merges one page of dynamics according to refreshing. Example: after a pull-down refresh the
     * old list is cleared and replaced even when the page is empty. After a load-more, an empty
     * page only toasts 到底啦 and leaves the list as it was, while a page of 10 on top of 20 items
     * makes 30.
     */
    public void showDynamics(final ArrayList<DynamicBean> dynamics) {

        // The spinner is stopped first, so it also stops on the early return below.
        if (springView != null) springView.finishRefreshAndLoadMore();

        // 全新刷新
        if (refreshing) {
            adapter.getDynamics().clear();
        } else {
            if (dynamics.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
        }

        adapter.getDynamics().addAll(dynamics);
        adapter.notifyDataSetChanged();               // 通知更新列表
    }

    /**
     * Wires the presenters and the refresh listener; it uses the adapter, so initView must have
     * run first.
     */
    @Override
    protected void initData() {

        // 请求器初始化
        presenter = new ContentActionPresenter(new ShareResultListener());

        // 动态操作
        adapter.setController(new DynamicActionHandler(
            getActivity(),
            new DynamicVotePresenter(new LoveResultListener()),
            new ItemStatusPresenter(new DeleteResultListener()),
            (dynamic, index) -> {
                // The adapter reports the dynamic and its list index, and the index is kept for
                // the later share-count update.
                showShareDialog(dynamic, index);
            }
        ));

        // 下拉刷新
        springView.setListener(new PullRefreshListener());
    }

    @Override
    protected void initListeners() {

        // The cast requires the host to be a PersonDetailActivity. With refreshing still true, the
        // first page the host delivers replaces the list.
        detailActivity = (PersonDetailActivity)getActivity();
        if (detailActivity != null) detailActivity.loadDetail();
    }

    /**
     * Stores the index first, then opens the share dialog and registers a success hook that asks
     * the presenter to record the share via praise(dynamic, 1).
     */
    private void showShareDialog(final DynamicBean dynamic, final int position) {

        this.position = position;
        // Without an attached activity no dialog can be built, so the method stops after storing
        // the index.
        if (getActivity() == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setListener(platform -> {
            shareToPlatform(dynamic, platform);
        });
        shareDialog.showSafely();

        // The hook is set on the shared ShareManager instance, so it outlives the dialog;
        // onDestroy clears it with null.
        ShareManager.getInstance().setPlatformListener(new ShareManager.PlatformListener() {
            @Override
            public void onShareSuccess(Platform platform) {

                presenter.praise(dynamic,1);
            }
        });
    }

    private void shareToPlatform(final DynamicBean dynamic, Platform platform) {

        // user_type 0 builds the position share link from account_id; any other value builds the
        // enterprise link with account_id as com_id.
        if (dynamic.user_type == 0) {

            // Weibo gets the QR code drawable with a scan-to-see-more caption, while every other
            // platform gets the app icon bitmap with a title and a description.
            if (platform == Platform.WEIBO){
                ShareManager.getInstance().shareImageResource(getActivity(),
                    "https://admin.recruit-service.example/api/v3/share/position?id=" + dynamic.account_id,
                    "",
                    resume.nickname+"发布的乐业社交动态，扫码查看更多",
                    R.drawable.iv_qr_code,
                    "",
                    platform);
            }else {
                // The icon is decoded anew on each share and handed to ShareManager.
                final Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                ShareManager.getInstance().shareWithBitmap(getActivity(),
                    "https://admin.recruit-service.example/api/v3/share/position?id=" + dynamic.account_id,
                    resume.nickname+"发布的乐业社交动态",
                    logo,
                    "乐业招聘-美业人自己的人才服务社区",
                    platform);
            }
        } else {

            // Same platform split as above, differing only in the enterprise link.
            if (platform == Platform.WEIBO){
                ShareManager.getInstance().shareImageResource(getActivity(),
                    "https://admin.recruit-service.example/api/v3/share/enterprise?com_id=" + dynamic.account_id,
                    "",
                    resume.nickname+"发布的乐业社交动态，扫码查看更多",
                    R.drawable.iv_qr_code,
                    "",
                    platform);
            }else {
                final Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                ShareManager.getInstance().shareWithBitmap(getActivity(),
                    "https://admin.recruit-service.example/api/v3/share/enterprise?com_id=" + dynamic.account_id,
                    resume.nickname+"发布的乐业社交动态",
                    logo,
                    "乐业招聘-美业人自己的人才服务社区",
                    platform);
            }
        }
    }

    /**
     * Only DYNAMICS_VIEW results are handled. For the refresh and delete codes the Intent must
     * carry the position extra, and for refresh it must also carry refreshBean.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MessageCode.DYNAMICS_VIEW) {
            switch (resultCode) {
                case MessageCode.RESULT_REFRESH: {
                    // The bean's lovono, loved and shareno overwrite the cached item, so its
                    // counts match the detail screen without a reload.
                    RefreshBean refreshBean = (RefreshBean) data.getSerializableExtra("refreshBean");
                    int position = data.getIntExtra("position",-1);
                    // A missing position defaults to -1 and, like any out-of-range index, ends the
                    // method without redrawing.
                    if (position >= 0 && position < adapter.getDynamics().size()) {
                        DynamicBean dynamic = adapter.getDynamics().get(position);
                        dynamic.loveno = refreshBean.lovono;
                        dynamic.loved = refreshBean.loved;
                        dynamic.shareno = refreshBean.shareno;
                    } else {
                        return;
                    }
                    break;
                }
                case MessageCode.RESULT_DELETE: {
                    int position = data.getIntExtra("position",-1);
                    if (position >= 0 && position < adapter.getDynamics().size()) {
                        adapter.getDynamics().remove(position);
                        // Removing the last item triggers a full reload instead of a redraw, so
                        // the list is rebuilt from the host's fresh data with refreshing set to
                        // replace it.
                        if (adapter.getDynamics().size() == 0) {
                            refreshing = true;
                            if (detailActivity != null) detailActivity.loadDetail();
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                }
                // The Intent carries nothing about the new dynamic, so the whole list is reloaded
                // from the start.
                case MessageCode.RESULT_SEND: {

                    refreshing = true;
                    if (detailActivity != null) detailActivity.loadDetail();
                    return;
                }
                // Any other result code leaves the list untouched.
                default:
                    return;
            }
            // Reached only by the refresh case and by a delete that leaves items in the list.
            adapter.notifyDataSetChanged();               // 通知更新列表
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared manager's hook so it no longer holds this fragment's dynamic and
        // presenter after destruction.
        ShareManager.getInstance().setPlatformListener(null);
        super.onDestroy();
    }

    // 分享回调
    private class ShareResultListener implements BaseResultCallbacks.BaseResultListener {

        /**
         * Expects result.data to be a ShareNumberBean and writes its count into the item at the
         * index stored by showShareDialog. For example, sharing item 3 whose returned count is 8
         * sets that item's shareno to 8.
         */
        @Override
        public void onBaseResult(BaseResult<Object> result) {

            int shareno = ((ShareNumberBean)result.data).getShareno();
            DynamicBean item = adapter.getDynamics().get(position);
            item.shareno = shareno;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onRequestFinished() {

        }
    }

    // 动态赞
    private class LoveResultListener implements DynamicNumberCallbacks.DynamicNumberListener {

        /**
         * security -1 toasts a failure. 0 or 1 store numberBean.num as the like count, mark the
         * item liked and redraw. Any other value returns with no toast.
         */
        @Override
        public void onDynamicLiked(int security, NumberBean numberBean, DynamicBean item) {

            String message = "";
            switch (security) {
                case -1:
                    message = "点赞失败";
                    break;
                case 0:
                case 1:
                    item.loveno = numberBean.num;
                    item.loved = 1;
                    adapter.notifyDataSetChanged();
                    message = "已点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(message);
        }

        /**
         * This is the unlike path: the same security codes as onDynamicLiked apply, but success
         * sets loved back to 0.
         */
        @Override
        public void onDynamicShared(int security, NumberBean numberBean, DynamicBean dynamic) {

            String message = "";
            switch (security) {
                case -1:
                    message = "取消点赞失败";
                    break;
                case 0:
                case 1:
                    dynamic.loveno = numberBean.num;
                    dynamic.loved = 0;
                    adapter.notifyDataSetChanged();
                    message = "取消点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(message);
        }
    }

    // 动态删除
    private class DeleteResultListener implements DynamicPositionCallbacks.PositionListener {

        /**
         * Only security 0 with an index inside the list removes the item; any other code or index
         * shows the delete-failed toast. Example: removing index 0 of a one-item list empties it,
         * so refreshing is set and the host reloads instead of the list being redrawn.
         */
        @Override
        public void onPositionChanged(int security, int index) {

            if (security == 0 && index >= 0 && index < adapter.getDynamics().size()) {
                adapter.getDynamics().remove(index);    // 移除
                if (adapter.getDynamics().size() == 0) {
                    refreshing = true;
                    if (detailActivity != null) detailActivity.loadDetail();
                }else {
                    adapter.notifyDataSetChanged();             // 通知更新列表
                }
            } else {
                ToastUtils.showToastIfEnabled("删除失败");
            }
        }
    }

    // 下拉刷新，上拉加载
    private class PullRefreshListener implements SpringView.SpringListener {

        // 下拉刷新，重新加载
        @Override
        public void onRefresh() {
            // Setting refreshing before the request makes the reply replace the list.
            refreshing = true;                      // 刷新
            if (detailActivity != null) detailActivity.loadDetail();
        }

        // 上拉加载更多
        @Override
        public void onLoadMore() {
            // Example: with 20 dynamics shown, the host is asked for items from offset 20, and the
            // reply is appended.
            refreshing = false;                     // 加载
            // 每次拿列表的总数
            if (detailActivity != null) detailActivity.searchJobs(adapter.getDynamics().size());
        }
    }
}
