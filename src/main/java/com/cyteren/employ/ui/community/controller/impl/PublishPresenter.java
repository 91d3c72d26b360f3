/*
 * Publishes a text post with one image string for the signed-in user and reports the outcome to a
 * BooleanListener. publish posts account_id, content, type 1 and image through postImageArticle
 * with tag 0. onResult reports true only for code 10000, and onError reports false.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.BooleanCallbacks.BooleanListener;
import com.cyteren.employ.util.UserPrefs;

import java.util.HashMap;

/**
 * 发布动态
 */

public class PublishPresenter implements RequestHelper.ApiCallback {

    private BooleanListener view;

    public PublishPresenter(BooleanListener view) {
        this.view = view;
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which){
            case 0:
                // data is ignored, so a 10000 reply counts as published even when it carries no
                // data.
                view.onBooleanResult(result.code == 10000);
                break;
        }
    }

    /**
     * content and picture are sent exactly as given; there is no check here for null or empty
     * values.
     */
    public void publish(String content, String picture) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("account_id", UserPrefs.getInstance().getId());
        maps.put("content", content);
        maps.put("type", 1);
        maps.put("image", picture);
        // The first argument is false here, as in CountPresenter, while the other presenters pass
        // true; its effect is decided inside RequestHelper.
        RequestHelper.request(false, ApiClient.getApiService().postImageArticle(
                RequestHelper.toRequestBody(maps)), this, 0);
    }

    @Override
    public void onError(Throwable t, int which) {
        switch (which){
            case 0:
                view.onBooleanResult(false);
                break;
        }
    }
}
