/*
 * Submits a coin-use request for a user and reports the outcome to an ApplyCallback listener as a
 * small integer code.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.ApplyCallback;

/**
 * 请求API
 */

public class ApplicationRequest implements RequestHelper.ApiCallback {

    private ApplyCallback.Listener callback;

    public ApplicationRequest(ApplyCallback.Listener callback) {
        this.callback = callback;
    }

    /**
     * Calls the useCoin service with uid and type, registers this object for the reply and tags
     * the request 0.
     */
    public void submitApplication(int uid, int type) {
        RequestHelper.request(true, ApiClient.getApiService().useCoin(uid, type), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> data, int type) {
        // Maps server codes to listener codes: 10000 gives 0, 10004 gives 1, 10003 gives 2, and
        // any other code gives -1. For example, a reply with code 10003 reaches the listener as 2.
        switch (data.code) {
            case 10000:
                callback.onResult(0);
                break;

            case 10003:
                callback.onResult(2);
                break;

            case 10004:
                callback.onResult(1);
                break;

            default:
                callback.onResult(-1);
                break;
        }
    }

    @Override
    public void onError(Throwable e, int type) {
        // A transport failure reports -1, the same value as an unrecognised server code.
        callback.onResult(-1);
    }
}
