/*
 * Shows videos for the id taken from the fragment arguments in a two-column pull-to-refresh grid,
 * loaded in pages through JobRecommendPresenter. initView reads the id and builds the adapter with
 * it, and initData creates the presenter and attaches the pull listener. setUserVisibleHint starts
 * the first load. VideoLoadListener then replaces or appends results according to the refreshing
 * flag that the pull listener sets.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.VideoBean;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.adapter.PageVideoAdapter;
import com.cyteren.employ.ui.home.presenter.JobRecommendPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

public class ResumePersonVideoFragment extends BaseFragment{
    /**
     * Stays 0 when there are no arguments or no "id" key, and the adapter is built with this same
     * value.
     */
    private int resumeId;
    private JobRecommendPresenter presenter;
    private PageVideoAdapter adapter;

    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    /**
     * True makes the next result clear and replace the grid, false makes it append.
     */
    private boolean refreshing = true;
    private boolean viewCreated = false;
    private boolean dataRequested = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_video;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null){
            resumeId = getArguments().getInt("id");
        }
        viewCreated = true;
        springView.setHeader(new SpringHeader(getActivity()));
        springView.setFooter(new SpringFooter(getActivity()));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new PageVideoAdapter(resumeId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new JobRecommendPresenter(new VideoLoadListener());
        springView.setListener(new VideoRefreshListener());
    }

    @Override
    protected void initListeners() {
    }

    /**
     * While dataRequested is false, every call loads page 0 once the presenter exists; before
     * initData it is null and nothing is requested. The flag turns true only when the view has
     * been created and the fragment is visible, which stops further first-page requests from here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!dataRequested){
            dataRequested = viewCreated && isVisibleToUser;
            if (presenter != null){
                presenter.loadRecommendJobs(resumeId, 0);
            }
        }
    }

    private class VideoLoadListener implements com.cyteren.employ.ui.home.callback.VideoListCallback.Listener {

        @Override
        public void onVideosLoaded(ArrayList<VideoBean> list) {
            if (springView != null){
                springView.finishRefreshAndLoadMore();
            }
            if (refreshing){
                if (noResult != null){
                    noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getVideos().clear();
            }else {
                if (list.size() == 0){
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getVideos().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private class VideoRefreshListener implements SpringView.SpringListener{

        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadRecommendJobs(resumeId, 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // The offset is the adapter's current item count; if it reports 6 items, the next
            // request is (resumeId, 6).
            presenter.loadRecommendJobs(resumeId, adapter.getItemCount());
        }
    }
}
