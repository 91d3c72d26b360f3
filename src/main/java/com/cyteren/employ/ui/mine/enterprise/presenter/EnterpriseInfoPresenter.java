/*
 * Loads the enterprise info record and gives the view either an EnterpriseInfoBean or null. Null
 * covers a non-10000 code, a missing data field and a network error alike, so the view cannot tell
 * these cases apart.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.EnterpriseInfoBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.EnterpriseInfoCallbacks;

public class EnterpriseInfoPresenter implements RequestHelper.ApiCallback {

    private EnterpriseInfoCallbacks.EnterpriseInfoListener view;

    public EnterpriseInfoPresenter(EnterpriseInfoCallbacks.EnterpriseInfoListener view) {
        this.view = view;
    }

    /**
     * 加载企业信息
     */
    public void loadEnterpriseInfo() {
        // Request code 0 is passed but is not read by the callbacks here.
        RequestHelper.request(true, ApiClient.getApiService().getEnterpriseInfo(), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onEnterpriseInfo((EnterpriseInfoBean) result.data);
        } else {
            view.onEnterpriseInfo(null);
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onEnterpriseInfo(null);
    }

}
