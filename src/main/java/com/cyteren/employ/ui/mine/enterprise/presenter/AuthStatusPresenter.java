/*
 * Fetches the company's authentication status and hands it to the view as an AuthStatusBean. The
 * view gets null instead when the request fails or the reply is not a success with data, so each
 * response or error produces one onAuthStatus call.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.AuthStatusBean;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.AuthStatusCallbacks;

public class AuthStatusPresenter implements RequestHelper.ApiCallback {

    private AuthStatusCallbacks.AuthStatusListener view;

    public AuthStatusPresenter(AuthStatusCallbacks.AuthStatusListener view) {
        this.view = view;
    }

    /**
     * 加载认证状态
     */
    public void loadAuthStatus() {
        RequestHelper.request(true, ApiClient.getApiService().getCompanyAuthStatus(), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        // 10000 is the success code checked throughout these presenters; data must also be
        // non-null before the cast.
        if (result.code == 10000 && result.data != null) {
            view.onAuthStatus((AuthStatusBean) result.data);
        } else {
            view.onAuthStatus(null);
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onAuthStatus(null);
    }

}
