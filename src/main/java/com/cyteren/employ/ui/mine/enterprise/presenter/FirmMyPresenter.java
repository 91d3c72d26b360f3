/*
 * Loads the company home data for the stored user id and passes a FirmMyBean to the view. The view
 * gets null instead when the reply is not a success with data or the request fails.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.FirmMyBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.FirmMyCallbacks;
import com.cyteren.employ.util.UserPrefs;

public class FirmMyPresenter implements RequestHelper.ApiCallback {

    private FirmMyCallbacks.FirmMyListener view;

    public FirmMyPresenter(FirmMyCallbacks.FirmMyListener view) {
        this.view = view;
    }

    /**
     * 加载我的招聘企业信息
     */
    public void loadFirmMy() {
        // This is the only request in these presenters issued with false as the first argument to
        // RequestHelper.request.
        RequestHelper.request(false, ApiClient.getApiService().getCompanyHome(UserPrefs.getInstance().getId()), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onFirmMy((FirmMyBean)result.data);
        } else {
            view.onFirmMy(null);
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onFirmMy(null);
    }

}
