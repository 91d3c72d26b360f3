/*
 * Lists the user's collected items in a two-column grid with pull-to-refresh and load-more paging.
 * MessagePresenter loads a page starting at an offset and returns it to ListCallback, which uses
 * the refreshing flag to decide between replacing the list and appending to it. RefreshListener
 * sets that flag before each request, and the offset is 0 for a refresh or the current item count
 * for load-more. onActivityResult removes an item when the detail screen reports that it was
 * uncollected.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter.CollectionAdapter;
import com.cyteren.employ.ui.mine.enterprise.model.EnterpriseJobListCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.MessagePresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

/**
 * 企业中心-我的收藏
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private MessagePresenter collectPresenter;
    private CollectionAdapter collectAdapter;
    /**
     * Starts true so the first load in initListeners replaces the list and updates the empty view.
     */
    private boolean refreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        collectAdapter = new CollectionAdapter();
        recyclerView.setAdapter(collectAdapter);
    }

    @Override
    protected void initView() {
        // Created in initView and used in initListeners, so this relies on that call order.
        collectPresenter = new MessagePresenter(new ListCallback());
        springView.setListener(new RefreshListener());

        back.setOnClickListener(this::goBack);
    }

    private void goBack(View view) {
        finish();
    }

    @Override
    protected void initListeners() {
        collectPresenter.loadMessages(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MessageCode.COLLECT_DETAIL && resultCode == MessageCode.RESULT_COLLECT_CANCEL) {
            // position is the adapter index sent back by the detail screen; -1 and other
            // out-of-range values are ignored.
            int position = data.getIntExtra("position", -1);
            if (position < 0 || position >= collectAdapter.getItems().size()) {
                return;
            }

            collectAdapter.getItems().remove(position);
            // Refreshes the whole list after removing one item.
            collectAdapter.notifyDataSetChanged();
        }
    }

    private class ListCallback implements EnterpriseJobListCallbacks.EnterpriseJobListListener {
        @Override
        public void onEnterpriseJobsLoaded(List<EnterpriseJobBean> list) {
            // Views can be nulled by unbind before a late callback arrives, so each view is
            // checked first.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }
            // On refresh an empty list shows noResult and old items are cleared. On load-more an
            // empty page only shows a toast and returns, leaving the list unchanged.
            if (refreshing) {
                if (noResult != null) {
                    noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                }
                collectAdapter.getItems().clear();
            } else if (list.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            collectAdapter.getItems().addAll(list);
            collectAdapter.notifyDataSetChanged();
        }
    }

    private class RefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            refreshing = true;
            collectPresenter.loadMessages(0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // The offset equals the number of items already shown; with 6 items loaded, the next
            // request starts at 6.
            collectPresenter.loadMessages(collectAdapter.getItemCount());
        }
    }
}
