/*
 * Loads the top-level job categories and, for a chosen category, its subcategories. loadSubCates
 * stores the chosen category before issuing request 1. Both replies to request 1 hand that stored
 * value back with the list, so the view learns which parent the list belongs to.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.JobCateBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.JobCategoryCallback;

import java.util.ArrayList;

public class JobCatePresenter implements RequestHelper.ApiCallback {
    /**
     * Overwritten on each loadSubCates call, so every reply to request 1 reports the most recent
     * selection.
     */
    private JobCateBean selectedCate;
    private JobCategoryCallback.Listener view;

    public JobCatePresenter(JobCategoryCallback.Listener view) {
        this.view = view;
    }

    public void loadCates(boolean showLoading) {
        RequestHelper.request(showLoading, ApiClient.getApiService().getJobTypesList(), this, 0);
    }

    public void loadSubCates(JobCateBean cate) {
        this.selectedCate = cate;
        // cate must be non-null, since its id is read for the request.
        RequestHelper.request(true, ApiClient.getApiService().getJobCategories(cate.id), this, 1);
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        ArrayList cates;
        switch(requestCode) {
            case 0:
                cates = new ArrayList<JobCateBean>();
                this.view.onJobCategoriesLoaded(cates);
                return;
            case 1:
                cates = new ArrayList<JobCateBean>();
                this.view.onJobCategorySelected(cates, this.selectedCate);
            default:
        }
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        ArrayList cates;
        switch(requestCode) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    // A successful list is wrapped with two fixed entries: id 0 "全部职位" first and
                    // id -1 "其他" last. For example, three server categories give a five-item list.
                    cates = new ArrayList();
                    cates.add(new JobCateBean(0, "全部职位"));
                    cates.addAll((ArrayList)result.data);
                    cates.add(new JobCateBean(-1, "其他"));
                    this.view.onJobCategoriesLoaded(cates);
                    return;
                }

                // On failure no fixed entries are added, so the view gets a fully empty list, not
                // just the two extras.
                cates = new ArrayList();
                this.view.onJobCategoriesLoaded(cates);
                return;
            case 1:
                if (result.code == 10000 && result.data != null) {
                    this.view.onJobCategorySelected((ArrayList)result.data, this.selectedCate);
                    return;
                }

                cates = new ArrayList<JobCateBean>();
                this.view.onJobCategorySelected(cates, this.selectedCate);
            default:
        }
    }
}
