/*
 * Shows a two-column grid of resume records loaded in pages through CraftsmanTypePresenter, with
 * pull-to-refresh and load-more. The presenter made in initView is used by initListeners for the
 * first request from offset 0. Refresh and load-more set isRefreshing before asking for data, so
 * NotSuitResumeCallback knows whether to replace or extend the shown rows.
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
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeStatesCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.CraftsmanTypePresenter;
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

    /**
     * Read by the callback to decide replace versus append. It starts true so the first reply
     * replaces the list.
     */
    private boolean isRefreshing = true;
    private CraftsmanTypePresenter presenter;
    private CraftsmanResumeAdapter resumeAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        resumeAdapter = new CraftsmanResumeAdapter(6);
        recyclerView.setAdapter(resumeAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_suit;
    }

    @Override
    protected void initView() {
        presenter = new CraftsmanTypePresenter(new NotSuitResumeCallback());
        springView.setListener(new NotSuitSpringListener());
        back.setOnClickListener(v -> onBackClick(v));
    }

    @Override
    protected void initListeners() {
        // Initial load from offset 0. It needs initView to have created the presenter.
        presenter.loadByType(0);
    }

    private void onBackClick(View v) {
        finish();
    }

    private class NotSuitResumeCallback implements ResumeStatesCallbacks.Listener {
        @Override
        public void onResumeStatesLoaded(List<ResumeStateBean> resumeStateList) {
            // Guards against a reply arriving after unbind has nulled these views.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }
            // A refresh clears the rows and shows the empty-state view only for an empty reply.
            // During load-more, an empty reply shows an end-of-list toast and leaves the grid
            // unchanged.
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

    private class NotSuitSpringListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            isRefreshing = true;
            presenter.loadByType(0);
        }

        @Override
        public void onLoadMore() {
            isRefreshing = false;
            // Load-more passes the current row count as the offset, so 12 rows shown request
            // records from 12 onward.
            presenter.loadByType(resumeAdapter.getItemCount());
        }
    }
}
