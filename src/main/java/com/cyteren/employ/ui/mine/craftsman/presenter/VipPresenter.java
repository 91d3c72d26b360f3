/*
 * Requests VIP data for the signed-in account, or the general VIP info, and hands the view a
 * VipInfoBean or null. Both requests share one handler that ignores the request code, so either
 * reply goes through onVipInfoLoaded.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.VipInfoBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.VipInfoCallbacks;
import com.cyteren.employ.util.UserPrefs;

public class VipPresenter implements RequestHelper.ApiCallback {

    private VipInfoCallbacks.Listener view;

    public VipPresenter(VipInfoCallbacks.Listener view) {
        this.view = view;
    }

    /**
     * The account id is read from UserPrefs at call time, and the request is tagged 0.
     */
    public void loadVip() {
        RequestHelper.request(true, ApiClient.getApiService().getCraftsmanVip(UserPrefs.getInstance().getId()), this, 0);
    }

    /**
     * Takes no account id and tags its request 1.
     */
    public void loadVipPrivileges() {
        RequestHelper.request(true, ApiClient.getApiService().getVipInfo(), this, 1);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        // Null stands for an error, a code other than 10000, or missing data, whichever request it
        // came from.
        if (result.code == 10000 && result.data != null) {
            view.onVipInfoLoaded((VipInfoBean) result.data);
        } else {
            view.onVipInfoLoaded(null);
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        view.onVipInfoLoaded(null);
    }
}
