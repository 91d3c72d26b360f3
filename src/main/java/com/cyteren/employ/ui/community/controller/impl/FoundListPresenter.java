/*
 * Loads one page of discover items for a scene, sending the signed-in user id, and hands the list
 * to a FoundListListener. A non-10000 reply, null data and a transport error each deliver a new
 * empty list, so this class never passes null.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.FoundListCallbacks.FoundListListener;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;

/**
 * 发现列表加载
 */

public class FoundListPresenter implements RequestHelper.ApiCallback {

    private FoundListListener view;

    public FoundListPresenter(FoundListListener view) {
        this.view = view;
    }

    public void load(int scene_id, int page) {
        RequestHelper.request(true, ApiClient.getApiService().getDiscoverFeed(
                UserPrefs.getInstance().getId(), scene_id, page), this, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which){
            case 0:
                // The raw ArrayList cast checks only the outer type; element types are not
                // verified, so a wrong element type appears only when the listener reads the
                // items.
                if (result.code == 10000 && result.data != null)
                    view.onFoundListLoaded((ArrayList) result.data);
                else view.onFoundListLoaded(new ArrayList<>());
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        switch (which){
            case 0:
                view.onFoundListLoaded(new ArrayList<>());
                break;
        }
    }
}
