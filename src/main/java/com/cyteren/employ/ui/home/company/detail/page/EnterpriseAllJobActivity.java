/*
 * Shows one company's job list with pull-to-refresh and load-more, feeding pages from
 * EnterpriseInfoPresenter into an EnterprisePageJobAdapter. The refreshing flag is the state
 * shared between RefreshListener, which sets it before each request, and JobListCallback, which
 * reads it to decide whether a page replaces or extends the list. The first request is sent from
 * initListeners and its reply writes into the adapter, so initData and initView must already have
 * run by then.
 */
package com.cyteren.employ.ui.home.company.detail.page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.EnterpriseDetailBean;
import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter.EnterprisePageJobAdapter;
import com.cyteren.employ.ui.home.callback.CompanyCallback;
import com.cyteren.employ.ui.home.presenter.EnterpriseInfoPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

/**
 * All jobs of one company (extra "id"), paged by offset. A row tap opens the job detail through
 * EnterprisePageJobAdapter.
 */
public class EnterpriseAllJobActivity extends BaseActivity {

    private SpringView springView;
    private RecyclerView recyclerView;
    private INoResult noResult;

    private EnterprisePageJobAdapter adapter;
    private EnterpriseInfoPresenter presenter;
    /**
     * Falls back to 0 when the intent has no "id" extra; requests are still sent with that value.
     */
    private int enterpriseId;
    // True means the next page replaces the list, false means it is appended.
    private boolean refreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_all_job;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        enterpriseId = getIntent().getIntExtra("id", 0);
        springView = findViewById(R.id.spring);
        recyclerView = findViewById(R.id.recycleView);
        noResult = findViewById(R.id.noResult);
        // The callback is handed to the presenter here, before the adapter exists, so no reply may
        // arrive before initView has created the adapter.
        presenter = new EnterpriseInfoPresenter(new JobListCallback());
    }

    @Override
    protected void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EnterprisePageJobAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        springView.setListener(new RefreshListener());
        // Initial load at offset 0; refreshing starts true, so this reply replaces the list and
        // sets the empty view.
        presenter.loadEnterpriseInfo(enterpriseId, 0);
    }

    /**
     * Only job pages are used; company info is delivered too but ignored.
     */
    private class JobListCallback implements CompanyCallback.Listener {
        @Override
        public void onCompanyLoaded(EnterpriseDetailBean.CompanyBean info) {
        }

        @Override
        public void onJobsLoaded(ArrayList<EnterpriseJobBean> list) {
            // Both the refresh header and load-more footer are stopped first, so they also stop on
            // the early return below.
            springView.finishRefreshAndLoadMore();
            // Example: a refresh returning 0 jobs clears the list and shows noResult; a load-more
            // returning 0 shows the end-of-list toast and keeps the rows; a load-more returning 5
            // appends them.
            if (refreshing) {
                noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getJobs().clear();
            } else if (list.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            adapter.getJobs().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            // Set before the request so the reply replaces the list. Refresh and load-more share
            // this one flag, so if both are pending, the last one started decides how both replies
            // are treated.
            refreshing = true;
            presenter.loadEnterpriseInfo(enterpriseId, 0);
        }

        @Override
        public void onLoadMore() {
            // Set before the request so the reply is appended; with 20 jobs shown, the request
            // passes offset 20.
            refreshing = false;
            // The next page starts at the number of jobs already shown.
            presenter.loadEnterpriseInfo(enterpriseId, adapter.getItemCount());
        }
    }
}
