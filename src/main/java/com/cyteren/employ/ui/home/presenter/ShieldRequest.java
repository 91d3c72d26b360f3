/*
 * Requests the enterprise check for a uid and passes the returned key and shield id to a
 * ShieldCallback listener as a pair.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CheckBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.ShieldCallback;

/**
 * 请求API
 */

public class ShieldRequest implements RequestHelper.ApiCallback {

    private ShieldCallback.Listener callback;

    public ShieldRequest(ShieldCallback.Listener callback) {
        this.callback = callback;
    }

    public void fetchShieldInfo(int uid) {
        RequestHelper.request(true, ApiClient.getApiService().getEnterpriseCheck(uid), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> data, int type) {
        // Only tag 0 is handled, which matches the tag used by fetchShieldInfo.
        if (type == 0) {
            if (data.code == 10000 && data.data != null) {
                // Both values come from the same CheckBean. A check with key 5 and shield_id 12
                // arrives as (5, 12), while any failure arrives as (-1, -1).
                callback.onPairResult(((CheckBean) data.data).key, ((CheckBean) data.data).shield_id);
            } else {
                callback.onPairResult(-1, -1);
            }
        }
    }

    @Override
    public void onError(Throwable e, int type) {
        if (type == 0) {
            callback.onPairResult(-1, -1);
        }
    }
}
