/*
 * Shows a company's pictures in a two-column grid, fetched page by page through
 * EnterpriseJobsPresenter with the item count as the offset. The first request is deferred until
 * the view exists and the page is visible to the user: initView sets viewCreated, and both
 * initData and setUserVisibleHint check dataRequested so the first request is not repeated. The
 * firstPage flag set by the refresh listener tells the load callback whether to replace the grid
 * or append to it.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.PictureBean;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.adapter.PagePictureAdapter;
import com.cyteren.employ.ui.home.callback.PictureListCallback;
import com.cyteren.employ.ui.home.presenter.EnterpriseJobsPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

public class EnterpriseInfoPictureFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from the "id" argument; it defaults to -1 when the key is missing and stays 0 when
     * there are no arguments.
     */
    private int companyId;
    private boolean firstPage = true;

    private PagePictureAdapter adapter;
    private EnterpriseJobsPresenter presenter;

    /**
     * Set in initView, so the first load is not marked done before the view exists.
     */
    private boolean viewCreated = false;
    private boolean dataRequested = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_picture;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            companyId = bundle.getInt("id", -1);
        }
        viewCreated = true;
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new PagePictureAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new EnterpriseJobsPresenter(new PictureLoadCallback());
        springView.setListener(new PictureRefreshListener());
        // Loads immediately when the page is already visible as the view is set up. dataRequested
        // takes its value from viewCreated, so the flag only sticks once initView has run.
        if (!dataRequested && getUserVisibleHint()) {
            dataRequested = viewCreated;
            presenter.loadEnterpriseJobs(companyId, 0);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!dataRequested) {
            // The flag becomes true only when the view exists and the page is visible. The
            // presenter exists only after initData, so hints that arrive earlier start no request.
            dataRequested = viewCreated && isVisibleToUser;
            if (presenter != null)
                presenter.loadEnterpriseJobs(companyId, 0);
        }
    }

    private class PictureRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            firstPage = true;
            presenter.loadEnterpriseJobs(companyId, 0);
        }

        @Override
        public void onLoadMore() {
            firstPage = false;
            // The offset is the current item count; for example, 10 pictures shown lead to
            // loadEnterpriseJobs(companyId, 10).
            presenter.loadEnterpriseJobs(companyId, adapter.getItemCount());
        }
    }

    private class PictureLoadCallback implements PictureListCallback.Listener {
        @Override
        public void onPicturesLoaded(ArrayList<PictureBean> pictures) {
            if (springView != null)
                springView.finishRefreshAndLoadMore();
            if (firstPage) {
                // The empty view is shown only when the first page comes back empty. On later
                // pages, an empty result shows the end-of-list toast instead and leaves the grid
                // unchanged.
                if (noResult != null)
                    noResult.setVisibility(pictures.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getPictures().clear();
            } else {
                if (pictures.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getPictures().addAll(pictures);
            adapter.notifyDataSetChanged();
        }
    }
}
