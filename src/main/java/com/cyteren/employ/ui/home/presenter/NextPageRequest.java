/*
 * Asks the server to validate a call for the stored user and reports the returned status to a
 * FollowCallback listener, or -1 on any failure.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.StatusBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.FollowCallback;
import com.cyteren.employ.util.UserPrefs;

/**
 * 请求API
 */

public class NextPageRequest implements RequestHelper.ApiCallback {

    private FollowCallback.Listener callback;

    public NextPageRequest(FollowCallback.Listener callback) {
        this.callback = callback;
    }

    public void loadNextPage(int myType) {
        // The second argument is the stored user type plus one, so a stored type of 1 is sent as
        // 2. myType is passed through unchanged.
        RequestHelper.request(true, ApiClient.getApiService().checkCallValidation(UserPrefs.getInstance().getId(),
                UserPrefs.getInstance().getType()+1, myType), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> data, int type) {
        // The status is read from a StatusBean; a success code with null data still reports -1.
        if (data.code == 10000 && data.data != null) {
            callback.onResult(((StatusBean)data.data).status);
        } else {
            callback.onResult(-1);
        }
    }

    @Override
    public void onError(Throwable e, int type) {
        callback.onResult(-1);
    }
}
