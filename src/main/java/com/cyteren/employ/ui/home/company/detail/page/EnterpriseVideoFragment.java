/*
 * Shows one enterprise's videos in a two-column grid with pull-to-refresh and load-more, fetching
 * pages through a presenter whose callback either replaces or extends the adapter's list. The
 * first page is requested at most once: from initData if the fragment is already visible, or
 * otherwise from setUserVisibleHint once the view and presenter both exist, with dataLoaded
 * recording that it happened. Each request sets the shared refreshing flag first, and the callback
 * reads it to decide whether to clear the list.
 */
package com.cyteren.employ.ui.home.company.detail.page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.VideoBean;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.callback.VideoListCallback;
import com.cyteren.employ.ui.home.presenter.JobRecommendPresenter;
import com.cyteren.employ.ui.home.adapter.PageVideoAdapter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

public class EnterpriseVideoFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private int enterpriseId;
    private PageVideoAdapter adapter;
    /**
     * Starts true so that the first page's response replaces the list and updates the empty view
     * instead of appending.
     */
    private boolean refreshing = true;
    private JobRecommendPresenter presenter;

    /**
     * Set in initView and read by setUserVisibleHint, which can be called before the view exists.
     */
    private boolean viewCreated = false;
    private boolean dataLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_video;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Missing "id" gives -1, while a fragment with no arguments at all keeps the default
            // 0.
            enterpriseId = getArguments().getInt("id", -1);
        }
        viewCreated = true;
        springView.setHeader(new SpringHeader(getActivity()));
        springView.setFooter(new SpringFooter(getActivity()));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new PageVideoAdapter(enterpriseId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new JobRecommendPresenter(new VideoCallback());
        springView.setListener(new RefreshListener());
        // The presenter is created just above, so a visibility hint that arrived earlier, while
        // presenter was still null, left dataLoaded false and the first request happens here
        // instead.
        if (!dataLoaded && getUserVisibleHint()) {
            dataLoaded = true;
            presenter.loadRecommendJobs(enterpriseId, 0);
        }
    }

    @Override
    protected void initListeners() {

    }

    private class VideoCallback implements VideoListCallback.Listener {

        @Override
        public void onVideosLoaded(ArrayList<VideoBean> videos) {
            if (springView != null)
                springView.finishRefreshAndLoadMore();
            // On refresh, an empty result shows the no-result view and the old items are cleared
            // before the new ones are added.
            if (refreshing) {
                if (noResult != null)
                    noResult.setVisibility(videos.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getVideos().clear();
            } else {
                // On load-more, an empty result shows an end-of-list toast and returns, leaving
                // the list and empty view unchanged.
                if (videos.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getVideos().addAll(videos);
            adapter.notifyDataSetChanged();
        }

    }

    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadRecommendJobs(enterpriseId, 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // Passes the current item count as the start position, so with 20 videos shown the
            // next request passes 20.
            presenter.loadRecommendJobs(enterpriseId, adapter.getItemCount());
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests the first page until the fragment has been visible with its view created
        if (!dataLoaded) {
            // This is marked loaded only once the view exists and the fragment is visible. Until
            // then, hint changes send nothing.
            dataLoaded = viewCreated && isVisibleToUser && presenter != null;
            if (dataLoaded)
                presenter.loadRecommendJobs(enterpriseId, 0);
        }
    }

}
