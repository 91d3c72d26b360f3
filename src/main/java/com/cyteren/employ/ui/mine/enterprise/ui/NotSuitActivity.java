/*
 * Shows resume records from RecordListLoader in a two-column grid, with pull-to-refresh and
 * load-more. Every request passes 4 as the first argument plus an offset: 0 for a refresh, and the
 * adapter's item count for load-more. The refreshing flag is set just before each request and
 * tells ResumeListCallback whether to replace the grid or append to it.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.ResumeStateBean;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.mine.enterprise.adapter.EnterpriseResumeAdapter;
import com.cyteren.employ.ui.mine.enterprise.model.ResumeListCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.RecordListLoader;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class NotSuitActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private EnterpriseResumeAdapter adapter;
    /**
     * Starts true so the first load, which no gesture triggers, replaces the empty grid and
     * updates the no-result view.
     */
    private boolean refreshing = true;
    private RecordListLoader recordLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_suit;
    }

    @Override
    protected void initView() {
        recordLoader = new RecordListLoader(new ResumeListCallback());
        springView.setListener(new RefreshListener());
        back.setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void initListeners() {
        recordLoader.loadRecords(4, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new EnterpriseResumeAdapter(2);
        recyclerView.setAdapter(adapter);
    }

    private class ResumeListCallback implements ResumeListCallbacks.ResumeListListener {

        @Override
        public void onResumeStateListLoaded(List<ResumeStateBean> records) {
            // Views are nulled on unbind, so each one is checked before use when a result arrives
            // late.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }
            if (refreshing) {
                if (noResult != null) {
                    noResult.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
                }
                // An empty refresh still clears the grid, leaving only the no-result view visible.
                adapter.getItems().clear();
            } else {
                // An empty load-more page means no more records: a toast is shown and nothing is
                // added.
                if (records.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getItems().addAll(records);
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            refreshing = true;
            recordLoader.loadRecords(4, 0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // The offset equals the number of records already shown, so after one page of 20 the
            // next request starts at 20.
            recordLoader.loadRecords(4, adapter.getItemCount());
        }

    }

    private void onBackClicked(View view) {
        finish();
    }

}
