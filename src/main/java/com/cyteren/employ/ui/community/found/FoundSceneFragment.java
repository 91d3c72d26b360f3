/*
 * One tab's list of found articles, with pull-to-refresh, load-more, and like, unlike and share on
 * each row. ListCallback fills FoundAdapter from FoundListPresenter, with firstLoad deciding
 * whether a result replaces or extends the list. Row like buttons go through FoundVotePresenter
 * into LoveCallback, and share goes through a dialog and ShareManager into ContentActionPresenter,
 * whose answer updates the shared row in onBaseResult. The fragment also listens on EventBus for
 * FOUND_VIEW events from the detail screen and copies the returned counters onto the row it came
 * from.
 */
package com.cyteren.employ.ui.community.found;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.FoundBean;
import com.cyteren.employ.bean.FoundRefreshBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.MessageEvent;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.RefreshBean;
import com.cyteren.employ.bean.ShareNumberBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.community.adapter.FoundAdapter;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.FoundListCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.FoundNumberCallbacks;
import com.cyteren.employ.ui.community.controller.impl.ContentActionPresenter;
import com.cyteren.employ.ui.community.controller.impl.FoundListPresenter;
import com.cyteren.employ.ui.community.controller.impl.FoundVotePresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundSceneFragment extends BaseFragment implements BaseResultCallbacks.BaseResultListener {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;
    private FoundAdapter adapter;
    /**
     * True makes the next list result replace the beans and update the empty view, false makes it
     * append; it starts true so the first load from initListeners replaces.
     */
    private boolean firstLoad = true;
    private FoundListPresenter listPresenter;
    private int sceneId;
    private FoundVotePresenter loveController;
    private ContentActionPresenter shareController;
    /**
     * Row index and bean of the last share click; onBaseResult needs both to locate and verify the
     * row.
     */
    private int position;
    private FoundBean sharedItem;
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found_scene;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so FOUND_VIEW events reach this page for
        // as long as it exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("pageIndex", -1);
        }
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FoundAdapter();
        // The adapter gets the tab index read from the arguments just above, or -1 when there are
        // none.
        adapter.setPageIndex(pageIndex);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loveController = new FoundVotePresenter(new LoveCallback());
        listPresenter = new FoundListPresenter(new ListCallback());
        shareController = new ContentActionPresenter(this);
        springView.setListener(new RefreshListener());
        adapter.setOnFoundClickListener(new AdapterCallback());
    }

    @Override
    protected void initListeners() {
        if (getArguments() != null) {
            sceneId = getArguments().getInt("scene", -1);
        }
        // The second argument is 0 here and on refresh, and the adapter's item count on load-more.
        listPresenter.load(sceneId, 0);
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onBaseResult(BaseResult<Object> res) {
        // The share answer is applied only if the stored position still holds the very same bean
        // object; e.g. after sharing row 3 and then pulling to refresh, row 3 holds a new object
        // and the answer is dropped.
        if (position < 0 || position >= adapter.getBeans().size()
                || adapter.getBeans().get(position) != sharedItem) {
            return;
        }
        FoundBean foundBean = adapter.getBeans().get(position);
        foundBean.shareno = ((ShareNumberBean) res.data).getShareno();
        adapter.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent event) {
        // Only events for this tab are applied: a detail screen opened from page 1 at position 4
        // updates row 4 here only when pageIndex is 1, and a position outside the list, including
        // -1, is ignored.
        if (event.id == MessageCode.FOUND_VIEW) {
            FoundRefreshBean refreshBean = (FoundRefreshBean) event.body;
            if (refreshBean.pageIndex == pageIndex) {
                RefreshBean beans = refreshBean.refreshBean;
                int position = refreshBean.position;
                if (position >= 0 && position < adapter.getBeans().size()) {
                    FoundBean foundBean = adapter.getBeans().get(position);
                    foundBean.loveno = beans.lovono;
                    foundBean.loved = beans.loved;
                    foundBean.shareno = beans.shareno;
                    foundBean.lookno = beans.lookno;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the share callback on the ShareManager singleton so a late share success no
        // longer calls praise for this fragment.
        ShareManager.getInstance().setPlatformListener(null);
    }

    private class AdapterCallback implements FoundAdapter.OnFoundClickListener {

        @Override
        public void onLoveClick(FoundBean foundBean) {
            // The bean's current loved flag picks the request: 0 likes, any other value unlikes.
            if (foundBean.loved == 0) {
                loveController.like(foundBean);
            } else {
                loveController.dislike(foundBean);
            }
        }

        @Override
        public void onShareClick(FoundBean foundBean, int position) {
            // the row whose share count onBaseResult updates
            FoundSceneFragment.this.position = position;
            sharedItem = foundBean;
            FoundSceneShareListener shareListener = new FoundSceneShareListener();
            shareListener.fragment = FoundSceneFragment.this;
            shareListener.foundBean = foundBean;
            ShareDialog shareDialog = new ShareDialog(getActivity());
            shareDialog.setListener(shareListener);
            shareDialog.showSafely();
            // Replaces any earlier platform listener on the singleton; after a successful share it
            // calls praise with 2 for this row's bean.
            ShareManager.getInstance().setPlatformListener(platform -> shareController.praise(foundBean, 2));
        }
    }

    private class LoveCallback implements FoundNumberCallbacks.FoundNumberListener {


        @Override
        public void onFoundLiked(int err, NumberBean res, FoundBean foundBean) {
            String response = "";
            switch (err) {
                case -1:
                    response = "点赞失败";
                    break;
                case 0:
                case 1:
                    foundBean.loveno = res.num;
                    foundBean.loved = 1;
                    adapter.notifyDataSetChanged();
                    response = "已点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(response);
        }

        @Override
        public void onFoundShared(int err, NumberBean res, FoundBean foundBean) {
            String response = "";
            switch (err) {
                case -1:
                    response = "取消点赞失败";
                    break;
                case 0:
                case 1:
                    foundBean.loveno = res.num;
                    foundBean.loved = 0;
                    adapter.notifyDataSetChanged();
                    response = "取消点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(response);
        }
    }

    private class ListCallback implements FoundListCallbacks.FoundListListener {

        @Override
        public void onFoundListLoaded(ArrayList<FoundBean> list) {
            // The refresh and load-more animations are stopped whatever the result holds.
            if (springView != null)
                springView.finishRefreshAndLoadMore();
            if (firstLoad) {
                if (noResult != null)
                    noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getBeans().clear();
            } else {
                // An empty page during load-more shows an end-of-list toast and leaves the list
                // and adapter untouched.
                if (list.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getBeans().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            firstLoad = true;
            listPresenter.load(sceneId, 0);
        }

        @Override
        public void onLoadMore() {
            // Load-more passes the adapter's current item count as the second argument, while
            // firstLoad false makes the result append.
            firstLoad = false;
            listPresenter.load(sceneId, adapter.getItemCount());
        }
    }
}
