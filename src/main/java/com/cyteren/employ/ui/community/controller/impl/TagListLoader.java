/*
 * Fetches a page of topic tags and hands the listener a list that is never null: the server list
 * on success, and an empty list on a non-10000 code, missing data or an error. Because failure and
 * an empty page look the same, callers can only treat an empty list as "nothing to show".
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.TagBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.TagListCallbacks;

import java.util.ArrayList;
import java.util.List;

public class TagListLoader implements RequestHelper.ApiCallback {

    private TagListCallbacks.TagListListener listener;

    public TagListLoader(TagListCallbacks.TagListListener listener) {
        this.listener = listener;
    }

    /**
     * page goes straight to getTopics; AddTopicsActivity passes 0 on refresh and its current item
     * count on load-more, so it works as an offset there.
     */
    public void load(int page) {
        RequestHelper.request(true, ApiClient.getApiService().getTopics(page), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestId) {
        // This class only ever sends request id 0, so replies with any other id are dropped.
        if (requestId != 0)
            return;
        if (result.code == 10000 && result.data != null)
            listener.onTagsLoaded((List<TagBean>) result.data);
        else
            listener.onTagsLoaded(new ArrayList<>());
    }

    @Override
    public void onError(Throwable error, int requestId) {
        if (requestId != 0)
            return;
        listener.onTagsLoaded(new ArrayList<>());
    }
}
