/*
 * Loads one EnterpriseDynamicDetailBean for an account and dynamic id, sending the signed-in user
 * id as well. The result goes to an EnterpriseDynamicListener. A non-10000 code, null data and a
 * transport error all deliver null.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.EnterpriseDynamicDetailBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.EnterpriseDynamicCallbacks.EnterpriseDynamicListener;
import com.cyteren.employ.util.UserPrefs;

/**
 * 企业动态详情
 */

public class EnterpriseDetailPresenter implements RequestHelper.ApiCallback {

    private EnterpriseDynamicListener view;

    public EnterpriseDetailPresenter(EnterpriseDynamicListener view) {
        this.view = view;
    }

    public void load(int account_id, int dynamic) {
        RequestHelper.request(true, ApiClient.getApiService().getEnterpriseHomepage(
                UserPrefs.getInstance().getId(), account_id, dynamic), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which) {
            case 0:
                // The cast requires data to be an EnterpriseDynamicDetailBean; load sends tag 0,
                // and any other which produces no callback.
                if (result.code == 10000 && result.data != null)
                    view.onEnterpriseDynamicLoaded((EnterpriseDynamicDetailBean)result.data);
                else view.onEnterpriseDynamicLoaded(null);
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        switch (which) {
            case 0:
                view.onEnterpriseDynamicLoaded(null);
                break;
        }
    }
}
