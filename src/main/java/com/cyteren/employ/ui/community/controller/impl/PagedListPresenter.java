/*
 * Loads a list for an id and position through getLoveList and gives it to a MessageLoveListener,
 * delivering a new empty list on any failure.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.MessageLoveCallbacks.MessageLoveListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据加载
 */

public class PagedListPresenter implements RequestHelper.ApiCallback {

    private MessageLoveListener view;

    public PagedListPresenter(MessageLoveListener view) {
        this.view = view;
    }

    public void load(int id, int position) {
        RequestHelper.request(true, ApiClient.getApiService()
                .getLoveList(id, position), this, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(BaseResult<Object> result, int which) {
        // which is ignored because load always sends tag 0. The cast accepts any List, and data
        // that is not a List throws ClassCastException.
        if (result.code == 10000 && result.data != null)
            view.onMessagesLoaded((List) result.data);
        else view.onMessagesLoaded(new ArrayList<>());
    }

    @Override
    public void onError(Throwable t, int which) {
        view.onMessagesLoaded(new ArrayList<>());
    }
}
