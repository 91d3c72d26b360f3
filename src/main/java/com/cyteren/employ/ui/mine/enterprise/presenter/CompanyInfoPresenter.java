/*
 * Loads and saves the enterprise's base profile, using request code 0 for the load and 1 for the
 * save so the shared onResult and onError can route each reply. A loaded CompanyBaseInfoBean is
 * unwrapped to its company field before it reaches the view. A save is reported through
 * onIdSelected as 0 on success and -1 otherwise.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CompanyBaseInfoBean;
import com.cyteren.employ.bean.CompanyInfoBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.CompanyInfoCallbacks;
import com.cyteren.employ.util.UserPrefs;

import java.util.HashMap;

public class CompanyInfoPresenter implements RequestHelper.ApiCallback {

    private CompanyInfoCallbacks.CompanyInfoListener view;

    public CompanyInfoPresenter(CompanyInfoCallbacks.CompanyInfoListener view) {
        this.view = view;
    }

    /**
     * 加载公司信息
     */
    public void loadCompanyInfo() {
        RequestHelper.request(true, ApiClient.getApiService().getEnterpriseBaseInfo(), this, 0);
    }

    public void saveCompanyInfo(CompanyInfoBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        // The id comes from the stored user preferences, not from the bean, so the save is keyed
        // to the currently stored user id.
        params.put("id", UserPrefs.getInstance().getId());
        params.put("address", bean.address);
        params.put("position", bean.position);
        params.put("scale", bean.scale);
        params.put("detail_addr", bean.detail_addr);
        params.put("introduce", bean.introduce);
        params.put("logo", bean.logo);
        params.put("lon", bean.lon);
        params.put("lat", bean.lat);
        RequestHelper.request(true, ApiClient.getApiService().updateEnterpriseInfo(RequestHelper.toRequestBody(params)), this, 1);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0:
                // Only a success with data reaches the view here; other codes produce no callback,
                // while a network error in onError sends null.
                if (result.code == 10000 && result.data != null) {
                    view.onCompanyInfo(((CompanyBaseInfoBean)(result.data)).company);
                }
                break;
            case 1:
                // Any code other than 10000 maps to -1.
                view.onIdSelected(result.code == 10000 ? 0 : -1);
                break;
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        switch (requestCode) {
            case 0:
                view.onCompanyInfo(null);
                break;
            case 1:
                view.onIdSelected(-1);
                break;
        }
    }

}
