/*
 * Loads a single count for a type through checkSocialDeleted and passes it to an IndexListener,
 * with -1 for any failure.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.IndexCallbacks.IndexListener;

/**
 * 加载总数
 */

public class CountPresenter implements RequestHelper.ApiCallback {

    private IndexListener view;

    public CountPresenter(IndexListener view) {
        this.view = view;
    }

    public void load(int type) {
        RequestHelper.request(false, ApiClient.getApiService().checkSocialDeleted(type), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        if (result.code == 10000 && result.data != null) {
            // data must be a Double or the cast throws; the value is truncated toward zero, so 7.0
            // and 7.9 both become 7.
            int c = (int) (double) (Double) result.data;
            view.onIndexSelected(c);
        } else view.onIndexSelected(-1);
    }

    @Override
    public void onError(Throwable t, int which) {
        view.onIndexSelected(-1);
    }
}
