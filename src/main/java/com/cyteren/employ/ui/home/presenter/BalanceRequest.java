/*
 * Fetches the signed-in user's balance and passes it to a BalanceCallback listener as a whole
 * number, or -1 when the request fails.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.BalanceCallback;
import com.cyteren.employ.util.UserPrefs;

/**
 * 请求API
 */

public class BalanceRequest implements RequestHelper.ApiCallback {

    private BalanceCallback.Listener callback;

    public BalanceRequest(BalanceCallback.Listener callback) {
        this.callback = callback;
    }

    public void fetchBalance() {
        // Takes the user id from the UserPrefs singleton, so it uses whatever id is stored there
        // at the time of the call.
        RequestHelper.request(false, ApiClient.getApiService().getYellowStrips(UserPrefs.getInstance().getId()), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> data, int type) {
        if (data.code == 10000) {
            // The cast needs data.data to be a Double. The int conversion then truncates, so a
            // balance of 12.9 is reported as 12.
            double balance = (double) data.data;
            callback.onResult((int)balance);
        } else {
            callback.onResult(-1);
        }
    }

    @Override
    public void onError(Throwable e, int type) {
        callback.onResult(-1);
    }
}
