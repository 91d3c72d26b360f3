/*
 * Loads one page of a topic's posts for the current user and turns the reply into a status for
 * TopicsDetailListener. load sends the request with id 0, and onResult and onError map the
 * outcome: 0 for success with data, 1 for code 10003, 2 for code 10004, and -1 for any other code
 * or a network error.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.TopicsDetailBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.TopicsDetailCallbacks;
import com.cyteren.employ.util.UserPrefs;

public class TopicDetailLoader implements RequestHelper.ApiCallback {

    private TopicsDetailCallbacks.TopicsDetailListener listener;

    public TopicDetailLoader(TopicsDetailCallbacks.TopicsDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestId) {
        if (requestId != 0)
            return;
        // A 10000 code with null data skips this branch and reaches the default case below, so the
        // listener gets null with status -1.
        if (result.code == 10000 && result.data != null)
            listener.onTopicsDetailLoaded((TopicsDetailBean) result.data, 0);
        else
            switch (result.code) {
                case 10003:
                    listener.onTopicsDetailLoaded(null, 1);
                    break;
                case 10004:
                    // Unlike 10003, this case forwards whatever data came back, cast to
                    // TopicsDetailBean, so status 2 may arrive with a bean or with null.
                    listener.onTopicsDetailLoaded((TopicsDetailBean) result.data, 2);
                    break;
                default:
                    listener.onTopicsDetailLoaded(null, -1);
                    break;
            }
    }

    public void load(String topicsId, int pageIndex) {
        // The user id is read from UserPrefs when load is called, not when the loader is built.
        RequestHelper.request(true, ApiClient.getApiService().getUserTopics(UserPrefs.getInstance().getId(), topicsId, pageIndex), this, 0);
    }

    @Override
    public void onError(Throwable error, int requestId) {
        if (requestId != 0)
            return;
        listener.onTopicsDetailLoaded(null, -1);
    }
}
