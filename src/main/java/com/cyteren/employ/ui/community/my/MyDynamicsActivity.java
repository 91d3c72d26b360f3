/*
 * Shows a scrollable list of dynamics entries inside a pull-to-refresh SpringView. initData builds
 * the adapter, and initView then attaches a DynamicActionHandler to it, so initData must run
 * before initView. Pulling down or up only ends the spring animation and loads no data, so the
 * list keeps whatever the adapter already holds.
 */
package com.cyteren.employ.ui.community.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.adapter.DynamicsAdapter;
import com.cyteren.employ.ui.community.controller.DynamicActionHandler;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

/**
 * 我的动态-列表
 */
public class MyDynamicsActivity extends BaseActivity {
    /**
     * Created in initData and used again in initView, so it is null until initData has run.
     */
    private DynamicsAdapter adapter;

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        // The header and footer set here are what show the pull-to-refresh and load-more
        // animations that RefreshListener later ends.
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DynamicsAdapter(6);
        adapter.setStyle(1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamics;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(this::onBackClick);
        springView.setListener(new RefreshListener());
        // Relies on the adapter built in initData; if initView ran first, this call would throw a
        // NullPointerException.
        adapter.setListener(new DynamicActionHandler(this));
    }

    @Override
    protected void initListeners() {

    }

    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            // Ends both the header and the footer animation at once, so the spinner closes as soon
            // as it opens and no request is made.
            springView.finishRefreshAndLoadMore();
        }

        @Override
        public void onLoadMore() {
            // Load-more does the same as refresh, so scrolling past the end never adds rows.
            springView.finishRefreshAndLoadMore();
        }
    }
}
