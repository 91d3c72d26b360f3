/*
 * Fetches a single job by id for editing and passes it to the view as a JobSendBean, the same bean
 * type JobSavePresenter sends back. The view gets null instead if the request fails or the reply
 * lacks success data.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.JobSendBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.JobSendCallbacks;

public class JobDetailPresenter implements RequestHelper.ApiCallback {

    private JobSendCallbacks.JobSendListener view;

    public JobDetailPresenter(JobSendCallbacks.JobSendListener view) {
        this.view = view;
    }

    /**
     * 加载职位详情
     */
    public void loadJob(int id) {
        // id is passed as given; no check for zero or negative values is made here.
        RequestHelper.request(true, ApiClient.getApiService().getOfficeEdit(id), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onJobSent((JobSendBean) result.data);
        } else {
            view.onJobSent(null);
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onJobSent(null);
    }

}
