/*
 * Loads one page of job-management entries filtered by type and passes them to the view as a list;
 * an empty list replaces null on every failure path.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.PositionListCallbacks;

import java.util.ArrayList;
import java.util.List;

public class JobListPresenter implements RequestHelper.ApiCallback {

    private PositionListCallbacks.PositionListListener view;

    public JobListPresenter(PositionListCallbacks.PositionListListener view) {
        this.view = view;
    }

    /**
     * 加载职位列表
     */
    public void loadJobs(int index, int type) {
        // Both arguments are forwarded unchanged to getJobManage, index first.
        RequestHelper.request(true, ApiClient.getApiService().getJobManage(index, type), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onPositionsLoaded((List) result.data);
        } else {
            // An empty list rather than null lets the view handle the result without a null check.
            view.onPositionsLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onPositionsLoaded(new ArrayList<>());
    }

}
