/*
 * Shows one account's profile header and a paged list of its dynamics, and lets the user follow or
 * unfollow, report, like, delete and share them. Presenters load data and run actions, then call
 * back into the inner listener classes, which update the adapter's items or follow state and
 * notify it. The isRefresh flag, set by the pull listener, decides whether a loaded page replaces
 * the list or extends it. The position and sharedItem fields tie a share back to its row when the
 * share count arrives in onBaseResult. On exit, finishWithResult reports follow changes to the
 * caller according to the launching intent's action.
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
import com.cyteren.employ.bean.CraftsmanDynamicsDetailbean;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.RefreshBean;
import com.cyteren.employ.bean.ShareNumberBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.adapter.PersonDetailAdapter;
import com.cyteren.employ.ui.community.controller.DynamicActionHandler;
import com.cyteren.employ.ui.community.controller.DynamicsListeners;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.CraftsmanDynamicsCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicNumberCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicPositionCallbacks;
import com.cyteren.employ.ui.community.controller.impl.CollectPresenter;
import com.cyteren.employ.ui.community.controller.impl.ContentActionPresenter;
import com.cyteren.employ.ui.community.controller.impl.CraftsmanDetailPresenter;
import com.cyteren.employ.ui.community.controller.impl.DynamicVotePresenter;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

public class CraftsmanDetailActivity extends BaseActivity implements BaseResultCallbacks.BaseResultListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tip)
    LinearLayout tip;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CraftsmanDetailPresenter presenter;
    private CollectPresenter followController;
    private ContentActionPresenter dynamicsController;
    private PersonDetailAdapter adapter;

    /**
     * Account whose detail is shown, read from the account_id extra; it is -1 when the extra is
     * absent, which onReportClick treats as nothing to report.
     */
    private int accountId;
    /**
     * True for a full reload and false for a next page; it starts true so the first load from
     * initListeners clears and fills the list.
     */
    private boolean isRefresh = true;
    /**
     * Row index and item of the last dynamic passed to shareDynamic, kept so onBaseResult can
     * confirm that the same object still sits at that index before writing its share count.
     */
    private int position;
    private DynamicBean sharedItem;

    private void onReportClick(View v) {
        if (accountId == -1) {
            return;
        }
        // The report screen receives type 3 with this account's id as its target.
        startActivity(new Intent(this, ReportActivity.class).putExtra("type", 3).putExtra("id", accountId));
    }

    private void shareDynamic(DynamicBean dynamicItem, int position) {
        this.position = position;
        this.sharedItem = dynamicItem;
        ShareDialog dialog = new ShareDialog(this);
        ShareDialog.ShareListener callback = new ShareDialog.ShareListener() {
            @Override
            public void onComplete(Platform dest) {
                // The WEIBO target shares a drawable image resource; every other platform gets the
                // app icon decoded to a bitmap, plus a title and a description.
                if (dest == Platform.WEIBO) {
                    ShareManager.getInstance().shareImageResource(CraftsmanDetailActivity.this, "https://admin.talent.example/api/v3/share/position?id=" + dynamicItem.account_id, "", dynamicItem.nickname + "发布的悦享社交动态，扫码查看更多", R.drawable.iv_qr_code, "", dest);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                    ShareManager.getInstance().shareWithBitmap(CraftsmanDetailActivity.this, "https://admin.talent.example/api/v3/share/position?id=" + dynamicItem.account_id, dynamicItem.nickname + "发布的悦享社交动态", bitmap, "悦享招聘-美业人自己的人才服务社区", dest);
                }
            }
        };
        dialog.setListener(callback);
        dialog.showSafely();
        // report the share once a platform has been picked
        ShareManager.PlatformListener listener = new ShareManager.PlatformListener() {

            @Override
            public void onShareSuccess(Platform paltform) {
                dynamicsController.praise(dynamicItem, 1);
            }

        };
        // ShareManager is a single instance, so each share replaces the previous listener;
        // onDestroy sets it back to null so it no longer calls into this activity.
        ShareManager.getInstance().setPlatformListener(listener);
    }

    private void onBackClick(View v) {
        finishWithResult();
    }

    private void finishWithResult() {
        // Index of this account's row in the caller's list, echoed back so the caller can update
        // that row; it is -1 when absent.
        int position = getIntent().getIntExtra("position", -1);
        Intent data;
        String action = getIntent().getStringExtra("action");
        if (action != null) {
            switch (action) {
                case "CONCERN_DETAIL":
                    // For CONCERN_DETAIL only an unfollow (state 0) is reported; if the user still
                    // follows, no result is set and the caller gets the default cancelled result.
                    if (adapter.getFollowState() == 0) {
                        setResult(MessageCode.RESULT_CONCERN_CANCEL, new Intent().putExtra("position", position));
                    }
                    break;
                case "FANS_DETAIL":
                    // FANS_DETAIL always returns the position and the current follow state under
                    // the key coll, whether or not the state changed.
                    data = new Intent().putExtra("position", position).putExtra("coll", adapter.getFollowState());
                    setResult(MessageCode.RESULT_FANS_DETAIL, data);
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter built here is used by initView to attach listeners, so this setup must run
        // before initView.
        accountId = getIntent().getIntExtra("account_id", -1);
        StatusBarUtil.setStatusBarColor(CraftsmanDetailActivity.this, getResources().getColor(R.color.theme_black), 0);
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonDetailAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBaseResult(BaseResult<Object> data) {
        // dynamicsController was built with this activity as its listener, so its results land
        // here; the payload is cast to ShareNumberBean to read the share count.
        int shareno = ((ShareNumberBean) data.data).getShareno();
        // The guard drops the result if the list changed after the share; for example, a refresh
        // that cleared and refilled the items leaves a different object at position, so the count
        // is not written to the wrong row.
        if (position < 0 || position >= adapter.getItems().size()
                || adapter.getItems().get(position) != sharedItem) {
            return;
        }
        DynamicBean bean = adapter.getItems().get(position);
        bean.shareno = shareno;
        // the list's row 0 is the header
        adapter.notifyItemChanged(position + 1);
    }

    @Override
    public void onRequestFinished() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_detail_dynamics;
    }

    @Override
    protected void initView() {
        followController = new CollectPresenter(new FollowListener());
        presenter = new CraftsmanDetailPresenter(new DetailListener());
        dynamicsController = new ContentActionPresenter(this);
        back.setOnClickListener(this::onBackClick);
        springView.setListener(new RefreshListener());
        adapter.setClickListener(followController);
        // Per-item actions go through one handler: votes report to LikeListener, status changes
        // report to DeleteListener, and share taps go to shareDynamic with the item and its row
        // index.
        adapter.setDynamicsListener(new DynamicActionHandler(this, new DynamicVotePresenter(new LikeListener()), new ItemStatusPresenter(new DeleteListener()), this::shareDynamic));
        tip.setOnClickListener(this::onReportClick);
    }

    @Override
    protected void initListeners() {
        // The first page is requested with 0 as the second argument; isRefresh is still true, so
        // the response replaces the list.
        presenter.loadDetail(accountId, 0);
    }

    @Override
    protected void onDestroy() {
        ShareManager.getInstance().setPlatformListener(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DynamicsDetailActivity sends these two codes: RESULT_REFRESH carries a RefreshBean with
        // like and share counts, and RESULT_DELETE marks the row to drop; both come keyed by the
        // position that screen was given.
        if (requestCode == MessageCode.DYNAMICS_VIEW) {
            switch (resultCode) {
                case MessageCode.RESULT_REFRESH:
                    RefreshBean bean = (RefreshBean) data.getSerializableExtra("refreshBean");
                    int position = data.getIntExtra("position", -1);
                    // Out-of-range positions, including the -1 default, are ignored so that a
                    // stale index cannot throw.
                    if (position < 0 || position >= adapter.getItems().size()) {
                        return;
                    }
                    DynamicBean dynamicBean = adapter.getItems().get(position);
                    // The like count is stored in the bean's lovono field and copied into loveno
                    // here.
                    dynamicBean.loveno = bean.lovono;
                    dynamicBean.loved = bean.loved;
                    dynamicBean.shareno = bean.shareno;
                    adapter.notifyDataSetChanged();
                    break;
                case MessageCode.RESULT_DELETE:
                    int pos = data.getIntExtra("position", -1);
                    if (pos < 0 || pos >= adapter.getItems().size()) {
                        return;
                    }
                    adapter.getItems().remove(pos);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private class DetailListener implements CraftsmanDynamicsCallbacks.CraftsmanDynamicsListener {

        @Override
        public void onCraftsmanDynamicsLoaded(CraftsmanDynamicsDetailbean bean) {
            // The spring view stops its indicator on every response, failures included, before
            // anything else runs.
            springView.finishRefreshAndLoadMore();
            // A null bean counts as a failed request: the empty view is shown and the existing
            // items stay as they are.
            if (bean == null) {
                showToast("网络连接异常");
                noResult.setVisibility(View.VISIBLE);
                return;
            }
            // The header is updated from every page, load-more included, before the list is
            // touched.
            adapter.setUserInfo(bean.nickname, bean.icon, bean.sex,bean.coll, bean.account_id);
            noResult.setVisibility(View.GONE);
            if (isRefresh) {
                adapter.getItems().clear();
            } else {
                // An empty next page means the end was reached, so a toast is shown and the list
                // is left unchanged.
                if (bean.list.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getItems().addAll(bean.list);
            adapter.notifyDataSetChanged();
        }

    }

    private class LikeListener implements DynamicNumberCallbacks.DynamicNumberListener {

        @Override
        public void onDynamicLiked(int result, NumberBean bean, DynamicBean dynamicItem) {
            String s;
            switch (result) {
                case -1:
                    s = "点赞失败";
                    break;
                case 0:
                case 1:
                    dynamicItem.loveno = bean.num;
                    dynamicItem.loved = 1;
                    adapter.notifyDataSetChanged();
                    s = "已点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(s);
        }

        @Override
        public void onDynamicShared(int result, NumberBean bean, DynamicBean dynamicItem) {
            String s;
            switch (result) {
                case -1:
                    s = "取消点赞失败";
                    break;
                case 0:
                case 1:
                    dynamicItem.loveno = bean.num;
                    dynamicItem.loved = 0;
                    adapter.notifyDataSetChanged();
                    s = "取消点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(s);
        }
    }

    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefresh = true;
            presenter.loadDetail(accountId, 0);
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // The current item count is sent as the second argument; for example, with 20 rows
            // loaded it calls loadDetail(accountId, 20). Because isRefresh is false, the response
            // is then appended.
            presenter.loadDetail(accountId, adapter.getItems().size());
        }
    }

    private class DeleteListener implements DynamicPositionCallbacks.PositionListener {

        @Override
        public void onPositionChanged(int result, int position) {
            // Only a 0 result with an in-range index removes the row; a success with a stale index
            // falls through to the failure toast.
            if (result == 0 && position >= 0 && position < adapter.getItems().size()) {
                adapter.getItems().remove(position);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToastIfEnabled("删除失败");
            }
        }
    }

    private class FollowListener implements DynamicsListeners.OnIndexChangeListener {

        @Override
        public void onIndexSelected(int result) {
            // The follow state (1 after a follow, 0 after an unfollow) is what finishWithResult
            // later reads to build the caller's result.
            if (result == 0) {
                adapter.setFollowState(1);
                adapter.notifyDataSetChanged();
                showToast("已关注");
            } else {
                showToast("关注失败");
            }
        }

        @Override
        public void onIndexRemoved(int result) {
            if (result == 0) {
                adapter.setFollowState(0);
                adapter.notifyDataSetChanged();
                showToast("已取消关注");
            } else {
                showToast("取消关注失败");
            }
        }
    }
}
