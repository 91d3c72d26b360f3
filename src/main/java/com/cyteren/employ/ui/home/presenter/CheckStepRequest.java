/*
 * Runs three separate check requests for one subChildId and reports each outcome through a single
 * CheckCallback listener. Each method tags its request with 0, 1 or 2, and onResult uses that tag
 * to decide how the CheckBean key is passed on. All failures share the code -1, so the value alone
 * does not tell the listener which step failed.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CheckBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.CheckCallback;

public class CheckStepRequest implements RequestHelper.ApiCallback {

    private CheckCallback.Listener callback;

    public CheckStepRequest(CheckCallback.Listener callback) {
        this.callback = callback;
    }

    public void checkStepOne(int subChildId) {
        RequestHelper.request(true, ApiClient.getApiService().getCraftsmanCheck(subChildId), this, 0);
    }

    public void checkStepTwo(int subChildId) {
        RequestHelper.request(true, ApiClient.getApiService().getSendCheck(subChildId), this, 1);
    }

    public void checkStepThree(int subChildId) {
        RequestHelper.request(true, ApiClient.getApiService().getFaceCheck(subChildId), this, 2);
    }

    @Override
    public void onResult(BaseResult<Object> result, int type) {
        // A success code that arrives with null data is treated as a failure.
        if (result.code == 10000 && result.data != null) {
            switch (type) {
                case 0:
                case 1:
                    callback.onResult(((CheckBean) result.data).key);
                    break;

                case 2:
                    // 第三步返回 8 时视为全部通过
                    if (((CheckBean) result.data).key == 8) {
                        callback.onResult(10);
                    } else {
                        callback.onResult(((CheckBean) result.data).key);
                    }
                    break;

                // A tag outside 0 to 2 produces no callback at all.
                default:
                    break;
            }
        } else {
            callback.onResult(-1);
        }
    }

    @Override
    public void onError(Throwable e, int type) {
        callback.onResult(-1);
    }
}
