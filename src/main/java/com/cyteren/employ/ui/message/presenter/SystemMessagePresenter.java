/*
 * Each call tags its request with LOAD, READ or DELETE, and onResult and onError route on that tag
 * to the listener. loadMessages keeps its offset in a field so the reply can report it;
 * overlapping loads share that field, so every reply reports the latest offset. A reply whose code
 * isn't 10000 goes through onError as if the request had failed.
 */
package com.cyteren.employ.ui.message.presenter;

import android.content.Context;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.message.callback.StatusCallbacks;

/**
 * System messages: load a page, mark one read, delete one. As in the app's other lists, "page"
 * carries the number of items already shown.
 */
public class SystemMessagePresenter implements RequestHelper.ApiCallback {

    private static final int LOAD = 0;
    private static final int READ = 1;
    private static final int DELETE = 2;

    private StatusCallbacks.ActionListener view;
    private int offset;

    public SystemMessagePresenter(Context context, StatusCallbacks.ActionListener view) {
        this.view = view;
    }

    public void loadMessages(int type, int offset) {
        this.offset = offset;
        RequestHelper.request(false, ApiClient.getApiService().getSystemMessages(type, offset), this, LOAD);
    }

    public void markRead(int id) {
        RequestHelper.request(false, ApiClient.getApiService().editStatus(id), this, READ);
    }

    public void delete(int id) {
        RequestHelper.request(false, ApiClient.getApiService().deleteMessage(id), this, DELETE);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code != 10000) {
            // error is null here, which onError never reads; only the request code picks the
            // callback.
            onError(null, requestCode);
        } else if (requestCode == LOAD) {
            // On code 10000 the result reaches the listener even if its data is null.
            view.onResultAt(result, offset);
        } else if (requestCode == READ) {
            view.onResult(result);
        } else {
            view.onSubmitted(result);
        }
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        if (requestCode == LOAD) {
            view.onCancel();
        } else if (requestCode == READ) {
            view.onClear();
        } else {
            view.onComplete();
        }
    }
}
