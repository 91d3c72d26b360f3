/*
 * Shows a two-column grid of resume records that the presenter loads in pages, with
 * pull-to-refresh and load-more. initView creates the presenter with its callback, and
 * initListeners then requests the first page from offset 0, so initView must run first. Refresh
 * reloads from 0 and load-more asks from the current item count. The callback uses isRefreshing to
 * decide whether to replace or append the rows.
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
import com.cyteren.employ.ui.mine.craftsman.adapter.CraftsmanResumeAdapter;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeStateCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.CraftsmanStatusPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class LookedActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private CraftsmanStatusPresenter presenter;
    private CraftsmanResumeAdapter resumeAdapter;
    /**
     * Starts true so the initial load replaces the list and updates the empty-state view.
     */
    private boolean isRefreshing = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        resumeAdapter = new CraftsmanResumeAdapter(4);
        recyclerView.setAdapter(resumeAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look;
    }

    @Override
    protected void initView() {
        presenter = new CraftsmanStatusPresenter(new LookedResumeCallback());
        back.setOnClickListener(v -> onBackClick(v));
        springView.setListener(new LookedSpringListener());
    }

    @Override
    protected void initListeners() {
        // First page request. It depends on the presenter created in initView.
        presenter.loadList(0);
    }

    private void onBackClick(View v) {
        finish();
    }

    private class LookedResumeCallback implements ResumeStateCallbacks.Listener {
        @Override
        public void onResumeStatesLoaded(List<ResumeStateBean> resumeStateList) {
            // The null checks cover a reply that arrives after the bound views were cleared by
            // unbind.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }
            // On refresh, the list is cleared and the empty-state view follows the reply size. On
            // load-more, an empty reply only shows an end-of-list toast and returns before the
            // redraw.
            if (isRefreshing) {
                if (noResult != null) {
                    noResult.setVisibility(resumeStateList.size() == 0 ? View.VISIBLE : View.GONE);
                }
                resumeAdapter.getResumes().clear();
            } else {
                if (resumeStateList.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            resumeAdapter.getResumes().addAll(resumeStateList);
            resumeAdapter.notifyDataSetChanged();
        }
    }

    private class LookedSpringListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            isRefreshing = true;
            presenter.loadList(0);
        }

        @Override
        public void onLoadMore() {
            isRefreshing = false;
            // The offset equals the number of rows already shown, e.g. 10 loaded rows request
            // records starting at 10.
            presenter.loadList(resumeAdapter.getItemCount());
        }
    }
}
