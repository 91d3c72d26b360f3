/*
 * Fetches one page of dynamics for an id through getCraftsmanDynamics and passes them to
 * onDynamicsLoaded. searchJobs issues the only request, under code 0. A reply with code 10000 and
 * data yields the parsed list, and every other reply or error yields an empty list.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.DynamicListCallback;

import java.util.ArrayList;

public class JobSearchPresenter implements RequestHelper.ApiCallback {
    private DynamicListCallback.Listener view;

    public JobSearchPresenter(DynamicListCallback.Listener view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        switch(requestCode) {
            case 0:
                this.view.onDynamicsLoaded(new ArrayList());
                return;
            default:
        }
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch(requestCode) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    // The payload is cast to a raw ArrayList, so element types are not checked
                    // here.
                    this.view.onDynamicsLoaded((ArrayList)result.data);
                    return;
                }

                this.view.onDynamicsLoaded(new ArrayList());
            default:
        }
    }

    public void searchJobs(int id, int page) {
        RequestHelper.request(true, ApiClient.getApiService().getCraftsmanDynamics(id, page), this, 0);
    }
}
