/*
 * Shows one enterprise's videos in a two-column grid with pull-to-refresh and load-more, fetching
 * pages through a presenter keyed by the enterprise id taken from the fragment arguments. The
 * first fetch waits until the view exists and the fragment is visible to the user, and isLoaded
 * ensures it happens once, whichever of initListeners or setUserVisibleHint sees both conditions
 * first. Refresh and load-more both call the same presenter method, and VideoCallback reads
 * isRefresh to decide whether the results replace or extend the adapter's list.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.VideoBean;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.callback.VideoListCallback;
import com.cyteren.employ.ui.home.presenter.JobRecommendPresenter;
import com.cyteren.employ.ui.home.adapter.PageVideoAdapter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

public class EnterpriseInfoVideoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PageVideoAdapter adapter;
    // true while refreshing from the top, false while loading more
    private boolean isRefresh = true;
    /**
     * Set in initView, so the first request is never made before the bound views and the adapter
     * exist.
     */
    private boolean isViewCreated = false;
    /**
     * Becomes true when the first request is issued, so later visibility changes do not repeat it.
     */
    private boolean isLoaded = false;

    private int enterpriseId;
    private JobRecommendPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_video;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // A missing "id" key gives -1, while with no arguments at all the id stays 0.
            enterpriseId = getArguments().getInt("id", -1);
        }
        isViewCreated = true;
        springView.setHeader(new SpringHeader(getActivity()));
        springView.setFooter(new SpringFooter(getActivity()));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new PageVideoAdapter(enterpriseId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        presenter = new JobRecommendPresenter(new VideoCallback());
        springView.setListener(new RefreshListener());
        // Handles a fragment that was already visible before this ran, when setUserVisibleHint
        // could not send the request.
        if (!isLoaded && isViewCreated && getUserVisibleHint()) {
            isLoaded = true;
            presenter.loadRecommendJobs(enterpriseId, 0);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isLoaded) {
            // Stays false while the view is not created yet, so a later visible callback can still
            // trigger the first load.
            isLoaded = isViewCreated && isVisibleToUser;
            // The presenter is null until initListeners runs, so an early visibility callback skips
            // the request, and initListeners makes it instead.
            if (isLoaded && presenter != null) {
                presenter.loadRecommendJobs(enterpriseId, 0);
            }
        }
    }


    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            // Refresh restarts from offset 0 and marks the result to replace the current list.
            isRefresh = true;
            presenter.loadRecommendJobs(enterpriseId, 0);
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // The current item count is the offset, so with 20 videos shown the next page is
            // requested from 20.
            presenter.loadRecommendJobs(enterpriseId, adapter.getItemCount());
        }
    }

    private class VideoCallback implements VideoListCallback.Listener {

        @Override
        public void onVideosLoaded(ArrayList<VideoBean> list) {
            // The null checks skip view updates once unbind has cleared the bound fields.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }
            // On refresh the list is replaced and the empty placeholder shows only when nothing
            // came back; on load-more an empty page only shows a toast and leaves the list
            // unchanged.
            if (isRefresh) {
                if (noResult != null) {
                    noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getVideos().clear();
            } else {
                if (list.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getVideos().addAll(list);
            // One full rebind covers both the cleared-and-refilled case and the appended case.
            adapter.notifyDataSetChanged();
        }
    }
}
