/*
 * Issues three kinds of job-status requests, each tagged with its own request code: updateStatus
 * calls deleteOffice with code 0, loadJobCount calls upOffice with code 1, and loadJobRefresh
 * calls getOfficeDocument with code 2. The shared callbacks map those codes to onApproved,
 * onRejected and onPending respectively. Each receives 0 on a 10000 reply and -1 otherwise.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.IndexActionCallbacks;

public class JobStatusPresenter implements RequestHelper.ApiCallback {

    private IndexActionCallbacks.IndexActionListener view;

    public JobStatusPresenter(IndexActionCallbacks.IndexActionListener view) {
        this.view = view;
    }

    public void updateStatus(int status) {
        // status is forwarded unchanged as the endpoint's only argument.
        RequestHelper.request(true, ApiClient.getApiService().deleteOffice(status), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        // Request codes outside 0 to 2 fall through the switch with no callback.
        switch (requestCode) {
            case 0:
                view.onApproved(result.code == 10000 ? 0 : -1);
                break;
            case 1:
                view.onRejected(result.code == 10000 ? 0 : -1);
                break;
            case 2:
                view.onPending(result.code == 10000 ? 0 : -1);
                break;
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        switch (requestCode) {
            case 0:
                view.onApproved(-1);
                break;
            case 1:
                view.onRejected(-1);
                break;
            case 2:
                view.onPending(-1);
                break;
        }
    }

    public void loadJobCount(int status) {
        RequestHelper.request(true, ApiClient.getApiService().upOffice(status), this, 1);
    }

    public void loadJobRefresh(int status) {
        RequestHelper.request(true, ApiClient.getApiService().getOfficeDocument(status), this, 2);
    }

}
