/*
 * Shows one status list of resumes in a two-column grid, picked by the "position" argument that
 * the hosting pager sets. initView reads the position and builds the adapter. initData creates the
 * PagedListPresenter and the pull listener, and initListeners starts the first load, so it needs
 * the presenter from initData. Refresh and load-more both call loadPageByStatus, and
 * ResumeLoadCallback checks isRefreshing to decide whether the returned page replaces the list or
 * is appended to it.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.interview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.ResumeStateBean;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeStatusCallbacks;
import com.cyteren.employ.ui.mine.craftsman.adapter.CraftsmanResumeAdapter;
import com.cyteren.employ.ui.mine.craftsman.presenter.PagedListPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class InterviewedStateFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;
    private CraftsmanResumeAdapter adapter;
    private PagedListPresenter presenter;
    /**
     * Stays -1 if there are no arguments; the value serves both as the adapter state and as the
     * status passed to every load.
     */
    private int position = -1;
    /**
     * Starts true so the first load replaces the list and sets the empty view.
     */
    private boolean isRefreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview_state;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            position = getArguments().getInt("position", -1);
        }
        springView.setHeader(new SpringHeader(getActivity()));
        springView.setFooter(new SpringFooter(getActivity()));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CraftsmanResumeAdapter(5);
        adapter.setState(position);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new PagedListPresenter(new ResumeLoadCallback());
        springView.setListener(new RefreshListener());
    }

    @Override
    protected void initListeners() {
        // Offset 0 asks for the first page.
        presenter.loadPageByStatus(position, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MessageCode.INVITE_DETAIL && resultCode == MessageCode.RESULT_INVITE_DETAIL) {
            // On tab 0 the returned "position" extra is the index of the item to drop locally
            // without reloading, and the bounds check ignores -1 or an index past the end. Tabs 1
            // and 2 reload from offset 0 instead, and other tabs do nothing.
            switch (position) {
                case 0:
                    int pos = data.getIntExtra("position", -1);
                    if (pos >= 0 && pos < adapter.getResumes().size()) {
                        adapter.getResumes().remove(pos);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                case 2:
                    isRefreshing = true;
                    presenter.loadPageByStatus(position, 0);
                    break;
                default:
            }
        }
    }

    private class ResumeLoadCallback implements ResumeStatusCallbacks.Listener {

        @Override
        public void onResumeStatesLoaded(List<ResumeStateBean> data) {
            // unbind nulls the bound views, so a callback that arrives afterwards skips them.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }
            // On refresh an empty page shows the no-result view and still clears the list. When
            // loading more, an empty page shows a toast and returns, so the list stays unchanged.
            if (isRefreshing) {
                if (noResult != null) {
                    noResult.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getResumes().clear();
            } else if (data.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            // For example, with 10 items shown and a load-more page of 4, the list grows to 14,
            // and the next load-more passes 14 as its offset.
            adapter.getResumes().addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefreshing = true;
            presenter.loadPageByStatus(position, 0);
        }

        @Override
        public void onLoadMore() {
            isRefreshing = false;
            // The number of items shown is the offset of the next page.
            presenter.loadPageByStatus(position, adapter.getItemCount());
        }
    }
}
