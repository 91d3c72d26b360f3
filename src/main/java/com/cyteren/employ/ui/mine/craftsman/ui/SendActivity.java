/*
 * Lists the user's resume records in a two-column grid with pull-to-refresh and load-more.
 * initData builds the grid and adapter, and initView creates the RecordListPresenter with a
 * ResumeDataCallback and attaches the SpringRefreshListener. initListeners loads from offset 0. A
 * refresh requests offset 0 and load-more requests the current item count. The refreshing flag,
 * set just before each request, tells the callback whether to replace or append the results.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.ResumeStateBean;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeStateListCallbacks;
import com.cyteren.employ.ui.mine.craftsman.adapter.CraftsmanResumeAdapter;
import com.cyteren.employ.ui.mine.craftsman.presenter.RecordListPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class SendActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    /**
     * Starts true so that the first load from initListeners is handled as a refresh: the list is
     * replaced and the empty view is updated.
     */
    private boolean refreshing = true;

    private RecordListPresenter presenter;
    private CraftsmanResumeAdapter adapter;

    private void onBackClick(View v) {
        finish();
    }

    private class SpringRefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadRecords(0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // The offset is the number of rows already shown; for example, with 20 rows this
            // requests loadRecords(20).
            presenter.loadRecords(adapter.getItemCount());
        }
    }

    private class ResumeDataCallback implements ResumeStateListCallbacks.Listener {

        @Override
        public void onResumeStatesLoaded(List<ResumeStateBean> data) {
            if (null != springView) {
                // Stops both the header and footer animations whichever one started the request;
                // springView is checked because the binding may have been cleared.
                springView.finishRefreshAndLoadMore();
            }
            // On refresh, the empty view shows only when no data came back, and the old rows are
            // cleared before appending. On load-more, an empty page shows an end-of-list toast and
            // returns without notifying the adapter.
            if (refreshing) {
                if (null != noResult) {
                    noResult.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getResumes().clear();
            } else if (data.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }

            adapter.getResumes().addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));

        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CraftsmanResumeAdapter(3);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send;
    }

    @Override
    protected void initView() {
        presenter = new RecordListPresenter(new ResumeDataCallback());
        back.setOnClickListener(view -> onBackClick(view));
        springView.setListener(new SpringRefreshListener());
    }

    @Override
    protected void initListeners() {
        presenter.loadRecords(0);
    }
}
