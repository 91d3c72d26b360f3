/*
 * Posts a video article for the current user and reports success or failure to a ToggleListener as
 * a boolean. publish builds a map of body fields, converts it with RequestHelper.toRequestBody and
 * sends it with request id 0; onResult treats only code 10000 as success, and onError reports
 * false.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.ToggleCallbacks;
import com.cyteren.employ.util.UserPrefs;

import java.util.HashMap;

public class VideoPublisher implements RequestHelper.ApiCallback {

    private ToggleCallbacks.ToggleListener listener;

    public VideoPublisher(ToggleCallbacks.ToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestId) {
        if (requestId != 0)
            return;
        listener.onToggleResult(result.code == 10000);
    }

    public void publish(String content, String videoUrl, String coverUrl) {
        // type is stored as the integer 2 while the other values are strings or the id from
        // UserPrefs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("content", content);
        params.put("type", 2);
        params.put("video", videoUrl);
        params.put("cover", coverUrl);
        // The first argument is false here, whereas the loaders in this package pass true.
        RequestHelper.request(false, ApiClient.getApiService().postVideoArticle(RequestHelper.toRequestBody(params)), this, 0);
    }

    @Override
    public void onError(Throwable error, int requestId) {
        if (requestId != 0)
            return;
        listener.onToggleResult(false);
    }
}
