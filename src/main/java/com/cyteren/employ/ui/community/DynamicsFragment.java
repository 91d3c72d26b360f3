/*
 * Shows a pull-to-refresh list of dynamics posts and keeps each item's like, share and delete
 * state in step with the server and with the detail screen. ListCallback fills the adapter from
 * MyDynamicListPresenter, using the isRefresh flag set just before each load to decide whether to
 * replace the list or append a page. Item actions go through DynamicActionHandler, whose vote,
 * delete and share callbacks change adapter.getDynamics() in place and then notify the adapter. A
 * successful share is reported through controller, and the count that comes back is written only
 * if the same item still sits at the remembered position. Results from the detail or publish
 * screens arrive in onActivityResult and update, remove or reload items.
 */
package com.cyteren.employ.ui.community;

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
import com.cyteren.employ.bean.ShareNumberBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.community.adapter.DynamicsAdapter;
import com.cyteren.employ.ui.community.controller.DynamicActionHandler;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicNumberCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicPositionCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicsRefreshCallbacks;
import com.cyteren.employ.ui.community.controller.impl.ContentActionPresenter;
import com.cyteren.employ.ui.community.controller.impl.DynamicVotePresenter;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.community.controller.impl.MyDynamicListPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

/**
 * 动态列表
 */
public class DynamicsFragment extends BaseFragment implements BaseResultCallbacks.BaseResultListener {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DynamicsAdapter adapter;
    private MyDynamicListPresenter presenter;
    private ContentActionPresenter controller;
    /**
     * Set by every caller of presenter.load just before the call and read by ListCallback when the
     * page arrives: true replaces the list, false appends to it. It starts true, so the first load
     * from initListeners replaces the list.
     */
    private boolean isRefresh = true;
    /**
     * position and sharedItem remember the last item offered for sharing, so onBaseResult can
     * check that the list still holds that exact object at that index before it writes the share
     * count.
     */
    private int position;
    private DynamicBean sharedItem;

    /**
     * Opens the share dialog for one item and stores its index and bean first. A successful share
     * on any platform then calls controller.praise for the same bean.
     */
    private void shareDynamic(DynamicBean bean, int position) {
        this.position = position;
        this.sharedItem = bean;
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onComplete(Platform platform) {
                // 判断type，0为个人动态页面，其余为企业动态页面
                if (bean.user_type == 0) {
                    // Weibo gets the QR drawable as an image with a caption, and every other
                    // platform gets the app icon bitmap with a title and description. Personal
                    // posts (user_type 0) use the nickname and the personal share address, and
                    // other types use name and the enterprise address, both keyed by account_id.
                    if (platform == Platform.WEIBO) {
                        ShareManager.getInstance().shareImageResource(getActivity(), "https://admin.example/api/v3/share/position?id=" + bean.account_id, "", bean.nickname + "发布的星帆社交动态，扫码查看更多", R.drawable.iv_qr_code, "", platform);
                    } else {
                        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                        ShareManager.getInstance().shareWithBitmap(getActivity(), "https://admin.example/api/v3/share/position?id=" + bean.account_id, bean.nickname + "发布的星帆社交动态", bm, "星帆人才-美业人自己的人才服务社区", platform);
                    }
                } else {
                    if (platform == Platform.WEIBO) {
                        ShareManager.getInstance().shareImageResource(getActivity(), "https://admin.example/api/v3/share/enterprise?com_id=" + bean.account_id, "", bean.name + "发布的星帆社交动态，扫码查看更多", R.drawable.iv_qr_code, "", platform);
                    } else {
                        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                        ShareManager.getInstance().shareWithBitmap(getActivity(), "https://admin.example/api/v3/share/enterprise?com_id=" + bean.account_id, bean.name + "发布的星帆社交动态", bm, "星帆人才-美业人自己的人才服务社区", platform);
                    }
                }
            }
        });
        shareDialog.showSafely();
        // Registered on the ShareManager instance, not on the dialog; onDestroy sets it back to
        // null so it no longer points at this fragment after destruction.
        ShareManager.getInstance().setPlatformListener(new ShareManager.PlatformListener() {
            @Override
            public void onShareSuccess(Platform platform) {
                // The bean is captured from this call, so the report names the item that was
                // shared. The reply comes to onBaseResult, because this fragment is the listener
                // given to controller in initData.
                controller.praise(bean, 1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamics;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DynamicsAdapter(0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBaseResult(BaseResult<Object> result) {
        // Expects the reply's data to be a ShareNumberBean.
        ShareNumberBean shareNumberbean = (ShareNumberBean) result.data;
        int num = shareNumberbean.getShareno();
        // Drops the count if the list changed since sharing began: the index must be in range and
        // hold the same object by identity. For example, after a refresh, row 3 may hold a new
        // bean with equal content but not ==, and it is skipped.
        if (position < 0 || position >= adapter.getDynamics().size()
                || adapter.getDynamics().get(position) != sharedItem) {
            return;
        }
        adapter.getDynamics().get(position).shareno = num;
        adapter.notifyItemChanged(position);
    }

    @Override
    protected void initData() {
        // Both presenters must exist before initListeners calls presenter.load(0) and before any
        // item action fires.
        presenter = new MyDynamicListPresenter(new ListCallback());
        controller = new ContentActionPresenter(this);
        //上拉下拉事件
        springView.setListener(new RefreshListener());

        // Vote results go to LoveCallback, delete results go to DeleteCallback, and the share
        // action is sent to shareDynamic with the item and its index.
        adapter.setListener(new DynamicActionHandler(getActivity(), new DynamicVotePresenter(new LoveCallback()), new ItemStatusPresenter(new DeleteCallback()), (bean, pos) -> shareDynamic(bean, pos)));
    }

    @Override
    protected void initListeners() {
        presenter.load(0);
    }

    @Override
    public void onDestroy() {
        ShareManager.getInstance().setPlatformListener(null);
        super.onDestroy();
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only screens started with DYNAMICS_VIEW are handled. A missing "position" extra becomes
        // -1, which the range checks reject.
        if (requestCode == MessageCode.DYNAMICS_VIEW) {
            if (resultCode == MessageCode.RESULT_REFRESH) {
                RefreshBean refreshBean = (RefreshBean) data.getSerializableExtra("refreshBean");
                int position = data.getIntExtra("position", -1);
                if (position < 0 || position >= adapter.getDynamics().size()) {
                    return;
                }
                DynamicBean dynamicBean = adapter.getDynamics().get(position);
                // Copies the detail screen's like count, like state and share count into the
                // cached bean; the like count comes from the field lovono.
                dynamicBean.loveno = refreshBean.lovono;
                dynamicBean.loved = refreshBean.loved;
                dynamicBean.shareno = refreshBean.shareno;
                adapter.notifyDataSetChanged();
            } else if (resultCode == MessageCode.RESULT_DELETE) {
                int position = data.getIntExtra("position", -1);
                if (position < 0 || position >= adapter.getDynamics().size()) {
                    return;
                }
                adapter.getDynamics().remove(position);
                adapter.notifyDataSetChanged();
            } else if (resultCode == MessageCode.RESULT_SEND) {
                // After publishing a new post, the list reloads from offset 0 and its contents are
                // replaced.
                isRefresh = true;
                presenter.load(0);
            }
        }
    }

    private class ListCallback implements DynamicsRefreshCallbacks.DynamicsRefreshListener {
        @Override
        public void onDynamicsRefreshed(ArrayList<DynamicBean> dynamics) {
            if (springView != null) {
                // The loading indicator is stopped first on every reply, including the empty page
                // that returns early below; the null checks cover views that are already unbound.
                springView.finishRefreshAndLoadMore();

            }
            if (isRefresh) {

                if (noResult != null) {
                    // The empty-state view changes only on refresh, so an empty load-more page
                    // leaves it as it is.
                    noResult.setVisibility(dynamics.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getDynamics().clear();
            } else {
                // An empty page while loading more means there are no more items: a toast is shown
                // and the list is left untouched.
                if (dynamics.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            // Reached after the clear on refresh, or with a non-empty load-more page that is
            // appended after the current items.
            adapter.getDynamics().addAll(dynamics);
            adapter.notifyDataSetChanged();

        }
    }

    private class LoveCallback implements DynamicNumberCallbacks.DynamicNumberListener {
        @Override
        public void onDynamicLiked(int code, NumberBean bean, DynamicBean dynamic) {
            // Codes 0 and 1 both count as success: loveno takes the server count and loved becomes
            // 1. Code -1 shows a failure toast, and any other code is ignored.
            switch (code) {
                case -1:
                    ToastUtils.showToastIfEnabled("点赞失败");
                    break;
                case 0:
                case 1:
                    dynamic.loveno = bean.num;
                    dynamic.loved = 1;
                    adapter.notifyDataSetChanged();
                    ToastUtils.showToastIfEnabled("已点赞");
                    break;
            }
        }

        @Override
        public void onDynamicShared(int code, NumberBean bean, DynamicBean dynamic) {
            // Uses the same code rules for undoing a like: on 0 or 1, loveno takes the server
            // count and loved is set to 0.
            switch (code) {
                case -1:
                    ToastUtils.showToastIfEnabled("取消点赞失败");
                    break;
                case 0:
                case 1:
                    dynamic.loveno = bean.num;
                    dynamic.loved = 0;
                    adapter.notifyDataSetChanged();
                    ToastUtils.showToastIfEnabled("取消点赞");
                    break;
            }
        }

    }

    private class DeleteCallback implements DynamicPositionCallbacks.PositionListener {
        @Override
        public void onPositionChanged(int status, int position) {
            // Removes the item only when status is 0 and the index is inside the list; an index
            // past the end shows the failure toast.
            if (status == 0 && position >= 0 && position < adapter.getDynamics().size()) {
                adapter.getDynamics().remove(position);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToastIfEnabled("删除失败");
            }
        }
    }

    //上拉下拉事件监听器
    private class RefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            isRefresh = true;
            presenter.load(0);
        }

        @Override
        public void onLoadMore() {
            // Requests the next page starting at the number of rows already shown, so 20 loaded
            // rows give load(20), and the result is appended.
            isRefresh = false;
            presenter.load(adapter.getItemCount());
        }
    }
}
