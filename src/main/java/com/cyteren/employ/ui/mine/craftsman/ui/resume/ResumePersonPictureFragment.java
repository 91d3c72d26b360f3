/*
 * Shows pictures for the id taken from the fragment arguments in a two-column pull-to-refresh
 * grid, loaded in pages through EnterpriseJobsPresenter. initView reads the id and builds the
 * adapter, and initData creates the presenter and attaches the pull listener. setUserVisibleHint
 * starts the first load. PictureLoadListener then replaces or appends results according to the
 * refreshing flag that the pull listener sets.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.PictureBean;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.adapter.PagePictureAdapter;
import com.cyteren.employ.ui.home.presenter.EnterpriseJobsPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

public class ResumePersonPictureFragment extends BaseFragment{

    /**
     * Stays 0 when there are no arguments, and Bundle.getInt also yields 0 when the "id" key is
     * absent.
     */
    private int resumeId;
    private EnterpriseJobsPresenter presenter;
    private PagePictureAdapter adapter;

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
        return R.layout.fragment_person_picture;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null){
            resumeId = getArguments().getInt("id");
        }
        viewCreated = true;
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new PagePictureAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new EnterpriseJobsPresenter(new PictureLoadListener());
        springView.setListener(new PictureRefreshListener());
    }

    @Override
    protected void initListeners() {

    }

    /**
     * While dataRequested is false, every call loads page 0 once the presenter exists; before
     * initData the presenter is null and no request is made. dataRequested turns true only when
     * the view has been created and the fragment is visible, and after that later calls load
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!dataRequested){
            dataRequested = viewCreated && isVisibleToUser;
            if (presenter != null){
                presenter.loadEnterpriseJobs(resumeId,0);
            }
        }
    }

    private class PictureLoadListener implements com.cyteren.employ.ui.home.callback.PictureListCallback.Listener {

        @Override
        public void onPicturesLoaded(ArrayList<PictureBean> list) {
            if (springView != null){
                springView.finishRefreshAndLoadMore();
            }
            if (refreshing){
                if (noResult != null){
                    noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getPictures().clear();
            }else {
                if (list.size() == 0){
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getPictures().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private class PictureRefreshListener implements SpringView.SpringListener{

        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadEnterpriseJobs(resumeId, 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // The adapter's item count serves as the offset, so if it reports 10 items this
            // requests (resumeId, 10).
            presenter.loadEnterpriseJobs(resumeId, adapter.getItemCount());
        }
    }
}
