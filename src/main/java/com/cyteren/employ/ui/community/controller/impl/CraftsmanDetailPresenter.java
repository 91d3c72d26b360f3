/*
 * Loads one CraftsmanDynamicsDetailbean for an account and dynamic id, sending the signed-in user
 * id as well. The result goes to a CraftsmanDynamicsListener. A non-10000 code, null data and a
 * transport error all deliver null, so null is the listener's only failure signal.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CraftsmanDynamicsDetailbean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.CraftsmanDynamicsCallbacks.CraftsmanDynamicsListener;
import com.cyteren.employ.util.UserPrefs;

/**
 * 技匠动态详情
 */

public class CraftsmanDetailPresenter implements RequestHelper.ApiCallback {

    private CraftsmanDynamicsListener view;

    public CraftsmanDetailPresenter(CraftsmanDynamicsListener view) {
        this.view = view;
    }

    public void loadDetail(int account_id, int dynamic) {
        RequestHelper.request(true, ApiClient.getApiService().getCraftsmanHomepage(
                UserPrefs.getInstance().getId(), account_id, dynamic), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which) {
            // loadDetail sends tag 0; any other which produces no callback at all.
            case 0:
                if (result.code == 10000 && result.data != null)
                    view.onCraftsmanDynamicsLoaded((CraftsmanDynamicsDetailbean)result.data);
                else view.onCraftsmanDynamicsLoaded(null);
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        switch (which) {
            case 0:
                view.onCraftsmanDynamicsLoaded(null);
                break;
        }
    }
}
