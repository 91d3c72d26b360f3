/*
 * Shows a company's pictures in a two-column grid with pull-to-refresh and load-more, paging by
 * the number of items already shown. The first request is held back until the view exists, the
 * presenter exists and the tab is visible. initData and setUserVisibleHint both check this, and
 * dataLoaded ensures only one of them sends it. EnterpriseJobsPresenter.loadEnterpriseJobs
 * delivers pictures to PictureListListener, where isRefresh decides whether the grid is replaced
 * or extended.
 */
package com.cyteren.employ.ui.home.company.detail.page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.PictureBean;
import com.cyteren.employ.ui.home.adapter.PagePictureAdapter;
import com.cyteren.employ.ui.home.callback.PictureListCallback;
import com.cyteren.employ.ui.home.presenter.EnterpriseJobsPresenter;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

public class EnterprisePictureFragment extends BaseFragment {

    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private int companyId;
    private EnterpriseJobsPresenter pictureController;

    private PagePictureAdapter adapter;

    /**
     * viewCreated is set in initView, and dataLoaded marks that the first request has gone out.
     * isRefresh works like the page fragment's: true replaces the grid, false appends.
     */
    private boolean isRefresh = true, viewCreated = false, dataLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_picture;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            companyId = getArguments().getInt("id", -1);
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
        pictureController = new EnterpriseJobsPresenter(new PictureListListener());

        springView.setListener(new PictureSpringListener());

        // Covers the tab being visible before the view was built; setUserVisibleHint covers it
        // becoming visible later.
        if (!dataLoaded && getUserVisibleHint()) {
            dataLoaded = true;
            pictureController.loadEnterpriseJobs(companyId, 0);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The request goes out once, when the view and pictureController exist and the tab is
        // visible. A hint that arrives earlier is handled in initData.
        if (!dataLoaded) {
            // Example: a hint of true arriving before initView leaves dataLoaded false, so
            // initData sends the request later. A hint arriving after initData sends it here.
            dataLoaded = viewCreated && isVisibleToUser && pictureController != null;
            if (dataLoaded)
                pictureController.loadEnterpriseJobs(companyId, 0);
        }
    }

    private class PictureSpringListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            isRefresh = true;
            pictureController.loadEnterpriseJobs(companyId, 0);
        }

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // The adapter's item count serves as the offset: with 10 pictures shown, the next page
            // starts at 10.
            pictureController.loadEnterpriseJobs(companyId, adapter.getItemCount());
        }
    }

    private class PictureListListener implements PictureListCallback.Listener {
        @Override
        public void onPicturesLoaded(ArrayList<PictureBean> pictures) {
            if (springView != null)
                springView.finishRefreshAndLoadMore();
            // The no-result view changes only on a refresh: it shows when the first page is empty.
            // An empty later page only shows the end-of-list toast.
            if (isRefresh) {
                if (noResult != null)
                    noResult.setVisibility(pictures.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getPictures().clear();
            } else if (pictures.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            adapter.getPictures().addAll(pictures);
            adapter.notifyDataSetChanged();
        }
    }

}
