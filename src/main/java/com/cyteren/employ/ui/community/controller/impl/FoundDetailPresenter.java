/*
 * Loads the detail of one discover item for the signed-in user and reports it to a
 * FoundDetailListener with a status. The status is 0 with the bean, or 1 or -1 with null. Errors
 * always report -1.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.FoundDetailBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.FoundDetailCallbacks.FoundDetailListener;
import com.cyteren.employ.util.UserPrefs;

/**
 * 发现详情
 */

public class FoundDetailPresenter implements RequestHelper.ApiCallback {

    public FoundDetailListener view;

    public FoundDetailPresenter(FoundDetailListener view) {
        this.view = view;
    }

    public void load(int discover_id) {
        RequestHelper.request(true, ApiClient.getApiService()
                .getFoundDetail(UserPrefs.getInstance().getId(), discover_id), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which){
            case 0:
                // The order of tests matters. A 10000 reply with null data fails the first test
                // and, because it is not 10004, ends as -1. A 10004 reply gives 1 whether or not
                // data is present.
                if (result.code == 10000 && result.data != null)
                    view.onFoundDetailLoaded((FoundDetailBean) result.data, 0);
                else if (result.code == 10004) view.onFoundDetailLoaded(null, 1);
                else view.onFoundDetailLoaded(null, -1);
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        switch (which){
            case 0:
                view.onFoundDetailLoaded(null, -1);
                break;
        }
    }
}
