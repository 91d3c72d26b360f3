/*
 * Requests the company-talk check for a uid and reports the StatusBean status to a StatusCallback
 * listener. It reports -1 instead when the code is not 10000, the data is null or the request
 * fails.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.StatusBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.StatusCallback;

/**
 * 请求API
 */

public class StatusRequest implements RequestHelper.ApiCallback {

    private StatusCallback.Listener callback;

    public StatusRequest(StatusCallback.Listener callback) {
        this.callback = callback;
    }

    public void requestStatus(int uid) {
        // The reply is tagged 0, but onResult treats every tag the same way.
        RequestHelper.request(true, ApiClient.getApiService().checkCompanyTalk(uid), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> data, int type) {
        if (data.code == 10000 && data.data != null) {
            StatusBean bean = (StatusBean) data.data;
            callback.onResult(bean.status);
        } else {
            callback.onResult(-1);
        }
    }

    @Override
    public void onError(Throwable e, int type) {
        callback.onResult(-1);
    }
}
