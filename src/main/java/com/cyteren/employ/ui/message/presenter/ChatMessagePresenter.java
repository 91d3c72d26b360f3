package com.cyteren.employ.ui.message.presenter;

import android.content.Context;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.message.callback.ResultCallbacks;

import java.util.List;

/**
 * The message tab's server side: the new system messages (their count goes to onResultAt) and the
 * latest app version (onResult, data is a VersionBean).
 */
public class ChatMessagePresenter implements RequestHelper.ApiCallback {

    private static final int UNREAD = 0;
    private static final int VERSION = 1;

    private ResultCallbacks.ResultListener view;

    public ChatMessagePresenter(Context context, ResultCallbacks.ResultListener view) {
        this.view = view;
    }

    public void loadUnreadCounts() {
        RequestHelper.request(false, ApiClient.getApiService().getNewMessages(), this, UNREAD);
    }

    /**
     * Checks the latest version published for this app type (MainActivity passes 1).
     */
    public void setType(int type) {
        RequestHelper.request(false, ApiClient.getApiService().getVersion(type), this, VERSION);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code != 10000 || result.data == null) {
            view.onError();
        } else if (requestCode == UNREAD) {
            view.onResultAt(result, ((List) result.data).size());
        } else {
            view.onResult(result);
        }
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        view.onError();
    }
}
