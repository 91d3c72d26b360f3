/*
 * Loads one job's details and reports them with a state number. Success gives 0 with the bean;
 * code 10003 gives 1 and code 10004 gives 2. Any other code or a transport error gives -1. Every
 * non-success state passes a null bean, so the view must check the state before using it.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.EnterpriseJobDetailBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.EnterpriseJobDetailCallback;

public class JobDetailPresenter implements RequestHelper.ApiCallback {
    private EnterpriseJobDetailCallback.Listener view;

    public JobDetailPresenter(EnterpriseJobDetailCallback.Listener view) {
        this.view = view;
    }

    public void loadJobDetail(int jobId) {
        RequestHelper.request(true, ApiClient.getApiService().checkEnterpriseJobDetail(jobId), this, 0);
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        // The request code is not checked here, since only request 0 is issued.
        this.view.onJobDetailLoaded((EnterpriseJobDetailBean)null, -1);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        // A 10000 code with null data falls to the switch's default and is reported as state -1,
        // not 0.
        if (result.code == 10000 && result.data != null) {
            this.view.onJobDetailLoaded((EnterpriseJobDetailBean)result.data, 0);
        } else {
            EnterpriseJobDetailCallback.Listener listener;
            EnterpriseJobDetailBean detail;
            int state;
            switch(result.code) {
                case 10003:
                    listener = this.view;
                    state = 1;
                    detail = null;
                    break;
                case 10004:
                    listener = this.view;
                    state = 2;
                    detail = null;
                    break;
                default:
                    listener = this.view;
                    state = -1;
                    detail = null;
            }

            listener.onJobDetailLoaded(detail, state);
        }

    }
}
