/*
 * Shows a person's pictures in a two-column grid with pull-to-refresh and load-more, fetched
 * through EnterpriseJobsPresenter for the id given in the arguments. The first page, at offset 0,
 * is loaded lazily once the views exist, the presenter exists and the fragment is visible, by
 * whichever of initData or setUserVisibleHint sees that first. Later requests come from the
 * refresh listener. The shared refreshing flag tells PictureResultListener whether to replace the
 * grid or append to it.
 */
package com.cyteren.employ.ui.home.craftsman.detail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.PictureBean;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.adapter.PagePictureAdapter;
import com.cyteren.employ.ui.home.callback.PictureListCallback;
import com.cyteren.employ.ui.home.presenter.EnterpriseJobsPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

/**
 * 个人详情页
 *
 */
public class PersonPictureFragment extends BaseFragment {

    @BindView(R.id.spring) SpringView springView;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Shown only when a refresh returns no pictures.
     */
    @BindView(R.id.noResult) INoResult noResult;

    private PagePictureAdapter adapter;

    /**
     * getInt returns 0 when the id argument is absent, so the requests then use 0.
     */
    private int targetId;
    private EnterpriseJobsPresenter presenter;

    // true 刷新，false 加载
    private boolean refreshing = true;
    /**
     * ready turns true in initView. Offset 0 is requested once, by the first call that sees ready,
     * visible and the presenter, or by initData when the fragment is already visible.
     */
    private boolean ready = false;
    /**
     * Once true, neither initData nor setUserVisibleHint requests the first page again; a
     * pull-down refresh still reloads it.
     */
    private boolean loaded = false;

    private int actType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_picture;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

        if (getArguments() != null) actType = getArguments().getInt("act",-1);

        // 资源数据
        if (getArguments() != null) targetId = getArguments().getInt("id");
        ready = true;

        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));

        // 适配器
        adapter = new PagePictureAdapter();
        // actType, -1 when the act argument is absent, selects the adapter's layout style.
        adapter.setLayoutStyle(actType);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        // 请求器初始化
        presenter = new EnterpriseJobsPresenter(new PictureResultListener());
        if (!loaded && ready && getUserVisibleHint()) {
            loaded = true;
            presenter.loadEnterpriseJobs(targetId, 0);
        }

        // 下拉刷新
        springView.setListener(new PictureRefreshListener());
    }

    @Override
    protected void initListeners() {


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!loaded) {
            // The flag is recomputed only while it is false. A call that finds the presenter not
            // yet created therefore leaves loading to initData or a later visibility change.
            loaded = ready && isVisibleToUser && presenter != null;
            if (loaded) presenter.loadEnterpriseJobs(targetId, 0);
        }
    }

    // 图片结果
    private class PictureResultListener implements PictureListCallback.Listener {

        /**
         * Example: a refresh returning 0 pictures shows noResult and empties the grid. A load-more
         * returning 0 only toasts 到底啦 and keeps the grid, and a load-more of 6 on top of 10 makes
         * 16.
         */
        @Override
        public void onPicturesLoaded(ArrayList<PictureBean> pictures) {

            // Stopped before the early return so the spinner also ends on an empty page.
            if (springView != null) springView.finishRefreshAndLoadMore();

            // 刷新
            if (refreshing) {
                if (noResult != null) noResult.setVisibility(pictures.size() == 0 ? View.VISIBLE : View.GONE);

                adapter.getPictures().clear();
            } else {
                if (pictures.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }

            adapter.getPictures().addAll(pictures);
            adapter.notifyDataSetChanged();               // 通知更新列表
        }
    }

    // 下拉刷新，上拉加载
    private class PictureRefreshListener implements SpringView.SpringListener {

        // 下拉刷新，重新加载
        @Override
        public void onRefresh() {
            refreshing = true;            // 刷新
            // Restarts from offset 0 with refreshing set, so the reply replaces the grid.
            presenter.loadEnterpriseJobs(targetId,0);
        }

        // 上拉加载更多
        @Override
        public void onLoadMore() {
            refreshing = false;           // 加载
            // The offset is the adapter's item count; for example, with 10 pictures shown the next
            // page is requested from offset 10.
            presenter.loadEnterpriseJobs(targetId,adapter.getItemCount());
        }
    }
}
