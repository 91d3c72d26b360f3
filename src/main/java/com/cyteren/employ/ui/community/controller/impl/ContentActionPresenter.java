/*
 * Sends a getShareInfo request for a dynamic, found or TikTok item, choosing by overload and
 * passing the caller's type with the item's id. All three overloads use tag 1 and share the same
 * callbacks, so a reply does not say which kind of item it came from. A 10000 reply is handed over
 * whole through onBaseResult; any other code or an error only calls onRequestFinished.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.FoundBean;
import com.cyteren.employ.bean.TikTokBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks.BaseResultListener;

/**
 * 动态、发现点赞操作
 */

public class ContentActionPresenter implements RequestHelper.ApiCallback {

    private BaseResultListener view;

    public ContentActionPresenter(BaseResultListener view) {
        this.view = view;
    }

    /**
     * type 动态
     */
    public void praise(DynamicBean dy, int type) {
        RequestHelper.request(true, ApiClient.getApiService()
                .getShareInfo(type, dy.id), this, 1);
    }

    /**
     * type 发现
     */
    public void praise(FoundBean found, int type) {
        RequestHelper.request(true, ApiClient.getApiService()
                .getShareInfo(type, found.id), this, 1);
    }

    /**
     * type 抖音
     */
    public void praise(TikTokBean entity, int type) {
        RequestHelper.request(true, ApiClient.getApiService()
                .getShareInfo(type, entity.getId()), this, 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(BaseResult<Object> result, int which) {
        // On success only onBaseResult is called; onRequestFinished is reached only for other
        // codes and for errors.
        if (result.code == 10000) {
            view.onBaseResult(result);
        } else view.onRequestFinished();
    }

    @Override
    public void onError(Throwable t, int which) {
        view.onRequestFinished();
    }
}
