/*
 * Shows one interview state's resume list in a two-column grid with pull-to-refresh and load-more.
 * The tab index read from the arguments is the first argument of every
 * RecordListLoader.loadRecords call. Each request is preceded by setting isRefresh, and
 * ResumeListCallback reads that flag when results arrive to either replace or append the adapter's
 * items. initListeners uses the presenter that initData creates, so initData must run first.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.interview;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.ResumeStateBean;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.mine.enterprise.adapter.EnterpriseResumeAdapter;
import com.cyteren.employ.ui.mine.enterprise.model.ResumeListCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.RecordListLoader;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

/**
 * 已面试
 */

public class InterviewedStateFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    /**
     * The tab index from the arguments; it stays 0 when no arguments were set.
     */
    private int position;
    private EnterpriseResumeAdapter adapter;
    private RecordListLoader presenter;
    /**
     * True for the first load and for pull-down refresh, and false during load-more. It starts
     * true so the first result replaces the list.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview_state;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }

        springView.setHeader(new SpringHeader(getActivity()));
        springView.setFooter(new SpringFooter(getActivity()));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new EnterpriseResumeAdapter(1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new RecordListLoader(new ResumeListCallback());
        springView.setListener(new RefreshListener());
    }

    @Override
    protected void initListeners() {
        // The initial load asks from 0, the same as a refresh.
        presenter.loadRecords(position,0);
    }

    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefresh = true;
            presenter.loadRecords(position,0);
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // Passes the number of items already shown as the second argument; with 20 items
            // displayed, this request passes 20.
            presenter.loadRecords(position,adapter.getItemCount());
        }
    }

    private class ResumeListCallback implements ResumeListCallbacks.ResumeListListener {

        @Override
        public void onResumeStateListLoaded(List<ResumeStateBean> list) {
            // These views are nulled by the binding's unbind, so a result that arrives after
            // teardown must not touch them.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }
            // On refresh, an empty result shows the no-result view, and the old items are cleared
            // before the new ones are added.
            if (isRefresh) {
                if (noResult != null) {
                    noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getItems().clear();
            } else {
                // On load-more, an empty result only shows a toast and leaves the list unchanged.
                if (list.size() == 0){
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();

        }
    }
}
