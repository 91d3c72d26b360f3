/*
 * Shows a résumé owner's details and their list of dynamic posts in a pull-to-refresh list, while
 * the host MyResumeActivity does the fetching. The host pushes data back in through setResumeBean
 * and setDynamicList. The refreshing flag decides whether the next list replaces or extends the
 * current one; the pull listener, deletions and returned results set it before asking the host to
 * reload. Like, delete and share actions on a post go through a DynamicActionHandler whose
 * presenters report to the inner callback classes, which patch the adapter's list in place and
 * redraw. The row index of a share is kept in position so the share-count reply can find its row,
 * and the ShareManager platform listener is cleared in onDestroy.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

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
import com.cyteren.employ.ui.community.controller.DynamicActionHandler;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicNumberCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicPositionCallbacks;
import com.cyteren.employ.ui.community.controller.impl.ContentActionPresenter;
import com.cyteren.employ.ui.community.controller.impl.DynamicVotePresenter;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.home.adapter.PersonPageAdapter;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

public class ResumePersonPageFragment extends BaseFragment{

    /**
     * Last résumé handed in by the host; shareDynamic reads its nickname for share titles, so it
     * must be set before any share runs.
     */
    private ResumeBean resumeBean;
    private PersonPageAdapter adapter;
    private ContentActionPresenter presenter;
    /**
     * Row index of the post last opened in the share dialog; ShareCallback writes the returned
     * share count into this row, so opening a second dialog before a reply arrives redirects that
     * update to the newer row.
     */
    private int position;
    /**
     * Host activity, cast in initListeners and null before that, which is why every reload path
     * checks it first.
     */
    private MyResumeActivity activity;

    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    /**
     * True makes the next setDynamicList clear and replace the list, false makes it append; it
     * starts true so the first delivery replaces.
     */
    private boolean refreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_page;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter only exists from here on, so setResumeBean and setDynamicList must not be
        // called before initView has run.
        adapter = new PersonPageAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stores the résumé for later share titles, passes it to the adapter and redraws the whole
     * list.
     */
    public void setResumeBean(ResumeBean resumeBean) {
        this.resumeBean = resumeBean;
        adapter.setResume(resumeBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the spinner first so it ends even when the page is empty. In refresh mode the old
     * posts are cleared and the new ones added, even if none arrive. In load-more mode an empty
     * page means the end: a toast is shown and the list is kept, so with 20 posts shown and 0
     * returned, 20 remain.
     */
    public void setDynamicList(ArrayList<DynamicBean> beans) {
        if (springView != null){
            springView.finishRefreshAndLoadMore();
        }
        if (refreshing){
            adapter.getDynamics().clear();
        }else {
            if (beans.size() == 0){
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
        }
        adapter.getDynamics().addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        presenter = new ContentActionPresenter(new ShareCallback());
        // Likes go to LoveCallback, deletions to DeleteCallback and share taps to showShareDialog,
        // so every post action lands back in this fragment.
        adapter.setController(new DynamicActionHandler(getActivity(), new DynamicVotePresenter(new LoveCallback()), new ItemStatusPresenter(new DeleteCallback()), this::showShareDialog));
        // The pull listener is attached last, after the presenter and controller it relies on
        // exist.
        springView.setListener(new RefreshListener());
    }

    @Override
    protected void initListeners() {
        // Assumes the fragment is hosted by MyResumeActivity, since the cast fails for any other
        // host; it then asks the host for the first load.
        activity = (MyResumeActivity) getActivity();
        if (activity != null){
            activity.reloadResume();
        }
    }

    /**
     * Records the row before the activity check, so the index is updated even when no dialog
     * appears. A platform picked in the dialog goes to shareDynamic. ShareManager holds a single
     * platform listener, and each call replaces it; on a successful share it calls
     * presenter.praise with this post, and the reply arrives in ShareCallback.
     */
    private void showShareDialog(DynamicBean bean, int position) {
        this.position = position;
        if (getActivity() == null){
            return;
        }
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setListener(platform -> shareDynamic(bean, platform));

        dialog.showSafely();
        ShareManager.getInstance().setPlatformListener(new ShareManager.PlatformListener() {
            @Override
            public void onShareSuccess(Platform platform) {
                presenter.praise(bean, 1);
            }
        });
    }

    /**
     * A user_type of 0 builds the position share link from account_id, and any other value builds
     * the enterprise link. Weibo gets the QR-code drawable with a scan-for-more title, while every
     * other platform gets the app icon bitmap with a title and a description.
     */
    private void shareDynamic(DynamicBean bean, Platform platform) {
        if (bean.user_type == 0){
            if (platform == Platform.WEIBO){
                ShareManager.getInstance().shareImageResource(getActivity(), "https://admin.talent.example/api/v3/share/position?id=" + bean.account_id, "", resumeBean.nickname + "发布的云才社交动态，扫码查看更多", R.drawable.iv_qr_code, "", platform);
            }else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                ShareManager.getInstance().shareWithBitmap(getActivity(), "https://admin.talent.example/api/v3/share/position?id=" + bean.account_id, resumeBean.nickname + "发布的云才社交动态", bitmap, "云才招聘-美业人自己的人才服务社区", platform);
            }
        }else {
            if (platform == Platform.WEIBO){
                ShareManager.getInstance().shareImageResource(getActivity(), "https://admin.talent.example/api/v3/share/enterprise?com_id=" + bean.account_id, "", resumeBean.nickname + "发布的云才社交动态，扫码查看更多", R.drawable.iv_qr_code, "", platform);
            }else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                ShareManager.getInstance().shareWithBitmap(getActivity(), "https://admin.talent.example/api/v3/share/enterprise?com_id=" + bean.account_id, resumeBean.nickname + "发布的云才社交动态", bitmap, "云才招聘-美业人自己的人才服务社区", platform);
            }
        }
    }

    /**
     * Casts the result data to ShareNumberBean and writes its share count into the row saved in
     * position, with no range check on that index.
     */
    private class ShareCallback implements BaseResultCallbacks.BaseResultListener {

        @Override
        public void onBaseResult(BaseResult<Object> result) {
            int shareno = ((ShareNumberBean)result.data).getShareno();
            adapter.getDynamics().get(position).shareno = shareno;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onRequestFinished() {

        }
    }

    /**
     * In both methods a code of 0 or 1 counts as success and -1 as failure, which only shows a
     * toast and changes no data. Any other code returns without a toast. onDynamicShared is the
     * unlike path, setting loved to 0, while onDynamicLiked sets it to 1; both take the new count
     * from bean.num.
     */
    private class LoveCallback implements DynamicNumberCallbacks.DynamicNumberListener{

        @Override
        public void onDynamicShared(int success, NumberBean bean, DynamicBean dynamic) {
            String message = "";
            switch (success){
                case 0:
                case 1:
                    message = "取消点赞";
                    dynamic.loveno = bean.num;
                    dynamic.loved = 0;
                    adapter.notifyDataSetChanged();
                    break;
                case -1:
                    message = "取消点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(message);
        }

        @Override
        public void onDynamicLiked(int success, NumberBean bean, DynamicBean dynamic) {
            String message = "";
            switch (success){
                case 0:
                case 1:
                    message = "已点赞";
                    dynamic.loveno = bean.num;
                    dynamic.loved = 1;
                    adapter.notifyDataSetChanged();
                    break;
                case -1:
                    message = "点赞失败";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(message);
        }
    }

    /**
     * A status of 0 with an index inside the list removes that post. If the list is then empty,
     * the fragment switches to refresh mode and reloads through the host instead of redrawing. Any
     * other status, or an index out of range, shows the deletion-failed toast.
     */
    private class DeleteCallback implements DynamicPositionCallbacks.PositionListener{

        @Override
        public void onPositionChanged(int status, int position) {
            if (status == 0 && position >= 0 && position < adapter.getDynamics().size()){
                adapter.getDynamics().remove(position);
                if (adapter.getDynamics().size() == 0){
                    refreshing = true;
                    if (activity == null){
                        return;
                    }
                    activity.reloadResume();
                }else {
                    adapter.notifyDataSetChanged();
                }
            }else {
                ToastUtils.showToastIfEnabled("删除失败");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared platform listener so a later share success cannot call into this
        // fragment's presenter.
        ShareManager.getInstance().setPlatformListener(null);
        super.onDestroy();
    }

    /**
     * Handles only DYNAMICS_VIEW results. REFRESH copies the like count, liked flag and share
     * count from the returned RefreshBean into the row. DELETE removes the row and reloads if the
     * list becomes empty. SEND switches to refresh mode and reloads. An out-of-range index, or any
     * other result code, returns without a redraw; only the branches that break fall through to
     * notifyDataSetChanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MessageCode.DYNAMICS_VIEW){
            switch (resultCode){
                case MessageCode.RESULT_REFRESH:
                    RefreshBean refreshBean = (RefreshBean) data.getSerializableExtra("refreshBean");
                    int position = data.getIntExtra("position", -1);
                    if (position >= 0 && position < adapter.getDynamics().size()){
                        DynamicBean dynamicBean = adapter.getDynamics().get(position);
                        dynamicBean.loveno = refreshBean.lovono;
                        dynamicBean.loved = refreshBean.loved;
                        dynamicBean.shareno = refreshBean.shareno;
                    }else {
                        return;
                    }
                    break;
                case MessageCode.RESULT_DELETE:
                    int removePos = data.getIntExtra("position", -1);
                    if (removePos >= 0 && removePos < adapter.getDynamics().size()){
                        adapter.getDynamics().remove(removePos);
                        if (adapter.getDynamics().size() == 0){
                            refreshing = true;
                            if (activity == null){
                                return;
                            }
                            activity.reloadResume();
                            return;
                        }
                    }else {
                        return;
                    }
                    break;
                case MessageCode.RESULT_SEND:
                    refreshing = true;
                    if (activity == null){
                        return;
                    }
                    activity.reloadResume();
                    return;
                default:
                    return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pulling down reloads the whole résumé in refresh mode. Pulling up appends, using the current
     * post count as the offset, so with 20 posts shown it calls loadDynamics(20).
     */
    private class RefreshListener implements SpringView.SpringListener{

        @Override
        public void onRefresh() {
            refreshing = true;
            if (activity != null) {
                activity.reloadResume();
            }
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            if (activity != null) {
                activity.loadDynamics(adapter.getDynamics().size());
            }
        }
    }
}
