/*
 * Loads one page of the signed-in user's dynamics through getSocialIndex and hands it to a
 * DynamicsRefreshListener. A non-10000 reply, null data and a transport error each deliver a new
 * empty list instead of null.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicsRefreshCallbacks.DynamicsRefreshListener;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;

/**
 * 用户动态列表
 */

public class MyDynamicListPresenter implements RequestHelper.ApiCallback {

    private DynamicsRefreshListener view;

    public MyDynamicListPresenter(DynamicsRefreshListener view) {
        this.view = view;
    }

    public void load(int page) {
        RequestHelper.request(true, ApiClient.getApiService().getSocialIndex(
                UserPrefs.getInstance().getId(), page), this, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which){
            case 0:
                // The raw ArrayList cast does not check element types; data that is not an
                // ArrayList throws ClassCastException.
                if (result.code == 10000 && result.data != null)
                    view.onDynamicsRefreshed((ArrayList) result.data);
                else view.onDynamicsRefreshed(new ArrayList<>());
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        switch (which){
            case 0:
                view.onDynamicsRefreshed(new ArrayList<>());
                break;
        }
    }
}
