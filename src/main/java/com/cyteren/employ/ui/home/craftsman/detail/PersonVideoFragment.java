/*
 * Shows one person's videos in a two-column grid with pull-to-refresh and load-more, fetching
 * pages through JobRecommendPresenter whose callback fills PageVideoAdapter's list. The first load
 * is lazy and happens once: viewReady is set in initView and the presenter is created in initData,
 * and either initData (if already visible) or setUserVisibleHint (once both exist and the page
 * becomes visible) fires it, with dataRequested blocking a second first-load. isRefresh, set by
 * the spring listener, decides whether a returned page replaces the list or is appended to it.
 */
package com.cyteren.employ.ui.home.craftsman.detail;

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

public class PersonVideoFragment extends BaseFragment {
  @BindView(R.id.spring)
  SpringView springView;
  @BindView(R.id.noResult)
  INoResult  noResult;

  private JobRecommendPresenter presenter;
  private PageVideoAdapter      videoAdapter;


  private int personId;
  private boolean isRefresh=true;
  private boolean viewReady=false;
  private boolean dataRequested=false;
  private int actionType=-1;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_person_video;
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    if(getArguments()!=null){
      // The "act" argument defaults to -1 and is only passed on as the adapter's layout style.
      actionType=getArguments().getInt("act",-1);
    }
    if(getArguments()!=null){
      // With no "id" argument personId stays 0 and that value is still used for loading.
      personId=getArguments().getInt("id");
    }
    viewReady = true;
    springView.setHeader(new SpringHeader(getActivity()));
    springView.setFooter(new SpringFooter(getActivity()));
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
    // The adapter is built only after personId is read, because it receives the id at
    // construction.
    videoAdapter = new PageVideoAdapter(personId);
    videoAdapter.setLayoutStyle(actionType);
    recyclerView.setAdapter(videoAdapter);
  }

  @Override
  protected void initData() {
    presenter = new JobRecommendPresenter(new VideoListCallback());
    springView.setListener(new SpringRefreshListener());
    // Covers the case where the page was already visible before the presenter existed, so
    // setUserVisibleHint could not load then.
    if(!dataRequested&&getUserVisibleHint()){
      dataRequested=true;
      presenter.loadRecommendJobs(personId,0);
    }

  }

  @Override
  protected void initListeners() {

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if(!dataRequested){
      // Example: a visible hint that arrives before initView leaves viewReady false, so
      // dataRequested stays false and the later initData or hint call does the load instead.
      dataRequested=viewReady&&isVisibleToUser&&presenter != null;
      if(dataRequested){
        presenter.loadRecommendJobs(personId,0);
      }
    }
  }

  private class SpringRefreshListener implements SpringView.SpringListener {
    @Override public void onRefresh() {
      isRefresh = true;
      presenter.loadRecommendJobs(personId,0);
    }

    @Override public void onLoadMore() {
      isRefresh = false;
      // The offset is the current item count, so with 20 videos shown the next page is requested
      // from 20.
      presenter.loadRecommendJobs(personId,videoAdapter.getItemCount());
    }
  }

  private class VideoListCallback implements com.cyteren.employ.ui.home.callback.VideoListCallback.Listener {
    @Override public void onVideosLoaded(ArrayList<VideoBean> videos) {
      // The views are null-checked because the callback can arrive after the bindings are cleared.
      if(springView!=null)
      springView.finishRefreshAndLoadMore();
      if(isRefresh){
      // On a refresh an empty page shows the no-result view, any page hides it, and the old list
      // is cleared before the new items are added.
      if(videos.size()==0){
        if(noResult!=null) noResult.setVisibility(View.VISIBLE);
      }else
      {
      if(noResult!=null) noResult.setVisibility(View.GONE);}
      videoAdapter.getVideos().clear();
      } else{
        // An empty load-more page only shows a toast and returns, leaving the adapter untouched.
        if(videos.size()==0) {
          ToastUtils.showToastIfEnabled("到底啦");
          return;
        }
      }
      videoAdapter.getVideos().addAll(videos);
      videoAdapter.notifyDataSetChanged();
    }
  }
}
