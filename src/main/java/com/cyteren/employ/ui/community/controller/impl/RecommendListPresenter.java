/*
 * Loads the list of discover scene types with no parameters and no user id, and hands it to a
 * FoundSceneListener. A failed reply or an error delivers a new empty list.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.FoundSceneCallbacks.FoundSceneListener;

import java.util.ArrayList;

/**
 * 推荐场景加载
 */

public class RecommendListPresenter implements RequestHelper.ApiCallback {

    private FoundSceneListener view;

    public RecommendListPresenter(FoundSceneListener view) {
        this.view = view;
    }

    public void load() {
        RequestHelper.request(true, ApiClient.getApiService().getDiscoverTypes(), this, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which){
            case 0:
                // The raw ArrayList cast does not check element types; the listener receives the
                // list exactly as deserialized.
                if (result.code == 10000 && result.data != null)
                    view.onFoundScenesLoaded((ArrayList) result.data);
                else view.onFoundScenesLoaded(new ArrayList<>());
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        switch (which){
            case 0:
                view.onFoundScenesLoaded(new ArrayList<>());
                break;
        }
    }
}
