/*
 * Posts an enterprise id to the sendResume service and reports the outcome to a ResultFlagCallback
 * listener as a boolean.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.ResultFlagCallback;

import java.util.HashMap;

/**
 * 请求API
 */

public class FollowStateRequest implements RequestHelper.ApiCallback {

    private ResultFlagCallback.Listener callback;

    public FollowStateRequest(ResultFlagCallback.Listener callback) {
        this.callback = callback;
    }

    public void queryFollowState(int enterpriseId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", enterpriseId);
        // The id is wrapped by RequestHelper.toRequestBody, unlike the plain map sent in
        // CraftsmanDetailRequest.
        RequestHelper.request(true, ApiClient.getApiService().sendResume(RequestHelper.toRequestBody(params)), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> data, int type) {
        // Only replies tagged 0, the tag used by queryFollowState, reach the listener.
        if (type == 0) {
            // True only for code 10000. A rejected reply and a network error both give false, so
            // the listener cannot tell them apart.
            callback.onFlagResult((data.code == 10000) ? true : false);
        }
    }

    @Override
    public void onError(Throwable e, int type) {
        if (type == 0) {
            callback.onFlagResult(false);
        }
    }
}
