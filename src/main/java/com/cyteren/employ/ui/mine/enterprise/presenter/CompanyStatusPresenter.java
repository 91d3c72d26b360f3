/*
 * Requests the account info on each loadCompanyStatus call and forwards the outcome to a
 * BaseResultListener, keyed on request code 0.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import android.content.Context;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.BaseResultCallbacks;

public class CompanyStatusPresenter implements RequestHelper.ApiCallback {

    private Context context;
    private BaseResultCallbacks.BaseResultListener view;

    public CompanyStatusPresenter(Context context, BaseResultCallbacks.BaseResultListener view) {
        this.context = context;
        this.view = view;
    }

    public void loadCompanyStatus() {
        RequestHelper.request(true, ApiClient.getApiService().getAccountInfo(), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0:
                // A 10000 reply goes to the view whole, data and all, so the view does its own
                // unpacking; any other code calls onSuccess with no arguments.
                if (result.code == 10000) {
                    view.onResult(result);
                } else {
                    view.onSuccess();
                }
                break;
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        
    }

}
