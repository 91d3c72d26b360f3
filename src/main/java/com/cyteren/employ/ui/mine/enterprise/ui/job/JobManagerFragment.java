/*
 * Shows a pull-to-refresh, pageable list of job positions and lets the user flush each one.
 * initView reads the position argument and builds the list, initData connects the two presenters
 * and the listeners, and initListeners starts the first refresh. Pull gestures call refresh or
 * loadMore, which set isRefresh and then ask JobListPresenter for jobs. JobListCallback then
 * replaces or appends the adapter's items depending on that flag. A flush tap goes through
 * ItemFlushListener, sometimes after a confirmation dialog, to PositionDetailPresenter, and
 * FlushResultCallback handles the result.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.PositionBean;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.mine.enterprise.adapter.JobManagerAdapter;
import com.cyteren.employ.ui.mine.enterprise.model.PositionCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.PositionListCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.JobListPresenter;
import com.cyteren.employ.ui.mine.enterprise.presenter.PositionDetailPresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.MyAccountActivity;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class JobManagerFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;
    private JobManagerAdapter adapter;
    private PositionDetailPresenter flushPresenter;
    private JobListPresenter listPresenter;
    /**
     * Comes from the fragment arguments and defaults to 0. It is given to the adapter and decides
     * the first argument of loadJobs: 1 when it is 0, and 0 for any other value.
     */
    private int position;
    /**
     * Set by refresh and loadMore just before each request. JobListCallback reads it when results
     * arrive to choose between replacing and appending, so it reflects whichever request was made
     * last.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_mang;
    }

    @Override
    protected void initView(View view, Bundle args) {
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
        }
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new JobManagerAdapter(position);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Uses adapter and springView, so initView must have run before this.
        flushPresenter = new PositionDetailPresenter(new FlushResultCallback());
        listPresenter = new JobListPresenter(new JobListCallback());
        springView.setListener(new RefreshListener());
        adapter.setListener(new ItemFlushListener());
    }

    private void loadMore() {
        isRefresh = false;
        if (position == 0) {
            // The current item count serves as the offset: with 20 items shown and position 0,
            // this calls loadJobs(1, 20).
            listPresenter.loadJobs(1, adapter.getItemCount());
        } else {
            listPresenter.loadJobs(0, adapter.getItemCount());
        }
    }

    private void refresh() {
        isRefresh = true;
        if (position == 0) {
            // Offset 0 restarts from the first page, and the callback then clears the old items.
            listPresenter.loadJobs(1, 0);
        } else {
            listPresenter.loadJobs(0, 0);
        }
    }


    @Override
    protected void initListeners() {
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MessageCode.JOB_MANAGE && resultCode == MessageCode.RESULT_JOB_MANAGE) {
            refresh();
        }
    }

    private class JobListCallback implements PositionListCallbacks.PositionListListener {

        @Override
        public void onPositionsLoaded(List<PositionBean> list) {
            // The view fields are set to null by the binding's unbind, so a result that arrives
            // late must not touch them.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }
            if (isRefresh) {
                if (noResult != null) {
                    noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getItems().clear();
            } else if (list.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }


    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            refresh();
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }
    }


    private class FlushResultCallback implements PositionCallbacks.PositionListener {
        @Override
        public void onPositionAt(int position, PositionBean positionBean) {
            // This parameter is the presenter's result code and hides the tab field of the same
            // name. Code 0 counts the flush, code 1 shows a dialog whose positive button opens
            // MyAccountActivity, and any other code shows a failure toast.
            switch (position) {
                case 0:
                    // The item's counts are decremented in place to reflect the flush, and the
                    // list is redrawn without reloading it.
                    positionBean.free_count--;
                    positionBean.flush_count--;
                    ToastUtils.showToastIfEnabled("已刷新");
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    AlertHelper dialog = new AlertHelper.AlertBuilder().setTitle("不足10美贝，购买美贝即可刷新")
                            .setPositiveText("购买美贝")
                            .setNegativeText("放弃")
                            .build(getActivity());
                    dialog.setListener(this::openAccount);
                    dialog.showSafely();
                    break;
                default:
                    ToastUtils.showToastIfEnabled("刷新失败");
                    break;
            }
        }

        private void openAccount() {
            startActivity(new Intent(getContext(), MyAccountActivity.class));
        }
    }

    private class ItemFlushListener implements JobManagerAdapter.OnFlushClickListener {

        @Override
        public void onFlushClick(PositionBean positionBean) {
            // Nothing happens when flush_count is zero or below. If no free flushes remain, the
            // user must confirm in a dialog before the presenter is called; otherwise the flush is
            // sent at once.
            if (positionBean.flush_count > 0) {
                if (positionBean.free_count <= 0) {
                    AlertHelper dialog = new AlertHelper.AlertBuilder().setTitle("是否花费10美贝刷新?")
                            .setPositiveText("刷新")
                            .setNegativeText("放弃")
                            .build(getActivity());
                    dialog.setListener(() -> this.flushPosition(positionBean));
                    dialog.showSafely();
                } else {
                    flushPresenter.loadPosition(positionBean);
                }
            }
        }

        private void flushPosition(PositionBean positionBean) {
            flushPresenter.loadPosition(positionBean);
        }
    }

}
