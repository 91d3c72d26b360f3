/*
 * Submits a report about a user, with a type, text and a picture string, to the postInform
 * service, then reports 0 or -1 to a ReportCallback listener.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.ReportCallback;

import java.util.HashMap;

/**
 * 请求API
 */

public class ReportRequest implements RequestHelper.ApiCallback {

    private ReportCallback.Listener callback;

    public ReportRequest(ReportCallback.Listener callback) {
        this.callback = callback;
    }

    public void submitReport(int uid, int type, String content, String pics) {
        // The map keys id, type, content and img are the field names sent in the body; pics is
        // sent under img.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", uid);
        params.put("type", type);
        params.put("content", content);
        params.put("img", pics);
        RequestHelper.request(true, ApiClient.getApiService().postInform(RequestHelper.toRequestBody(params)), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> data, int type) {
        // Code 10000 gives 0; any other code gives -1, the same as a network error.
        callback.onResult((data.code == 10000) ? 0 : -1);
    }

    @Override
    public void onError(Throwable e, int type) {
        callback.onResult(-1);
    }
}
