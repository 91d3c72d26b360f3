/*
 * Fetches one enterprise's details by id and hands the view either the loaded bean or null. Every
 * kind of failure gives the same null call: a transport error, a reply code other than 10000, or
 * null data. The view therefore cannot tell these cases apart.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.EnterpriseDetailBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.EnterpriseDetailCallback;

public class EnterpriseDetailPresenter implements RequestHelper.ApiCallback {
    private EnterpriseDetailCallback.Listener view;

    public EnterpriseDetailPresenter(EnterpriseDetailCallback.Listener view) {
        this.view = view;
    }

    public void loadEnterpriseDetail(int enterpriseId) {
        // False is passed in the flag slot that other presenters fill from a showLoading
        // parameter.
        RequestHelper.request(false, ApiClient.getApiService().getEnterpriseDetail(enterpriseId), this, 0);
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        switch(requestCode) {
            case 0:
                this.view.onEnterpriseLoaded((EnterpriseDetailBean)null);
                return;
            default:
        }
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch(requestCode) {
            case 0:
                // Data is cast straight to EnterpriseDetailBean, so the cast throws if the parsed
                // payload is of any other type.
                if (result.code == 10000 && result.data != null) {
                    this.view.onEnterpriseLoaded((EnterpriseDetailBean)result.data);
                    return;
                }

                this.view.onEnterpriseLoaded((EnterpriseDetailBean)null);
            default:
        }
    }
}
