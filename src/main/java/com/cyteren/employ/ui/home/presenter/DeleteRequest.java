/*
 * Sends a cancelShield request for the given uid and reports the outcome to a DeleteCallback
 * listener: 0 on success, -1 otherwise.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.DeleteCallback;

/**
 * 请求API
 */

public class DeleteRequest implements RequestHelper.ApiCallback {

    private DeleteCallback.Listener callback;

    public DeleteRequest(DeleteCallback.Listener callback) {
        this.callback = callback;
    }

    public void deleteItem(int uid) {
        RequestHelper.request(true, ApiClient.getApiService().cancelShield(uid), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> data, int type) {
        // Only code 10000 counts as success; every other code reports -1, the same as a network
        // error.
        callback.onResult((data.code == 10000) ? 0 : -1);
    }

    @Override
    public void onError(Throwable e, int type) {
        callback.onResult(-1);
    }
}
