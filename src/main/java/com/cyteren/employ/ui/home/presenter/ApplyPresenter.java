/*
 * Posts an application for a job and reduces the server reply to a single status for the view: 0
 * when the reply code is 10000, and -1 for any other code or for a transport error. Only request
 * code 0 is issued, so neither callback checks it.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.AckCallback;

import java.util.HashMap;

public class ApplyPresenter implements RequestHelper.ApiCallback {
    private AckCallback.Listener view;

    public ApplyPresenter(AckCallback.Listener view) {
        this.view = view;
    }

    public void applyJob(int accountId, int jobId, int time) {
        // Keys are the server's field names and values are boxed ints; the map is turned into a
        // request body before posting.
        HashMap params = new HashMap();
        params.put("accountid", accountId);
        params.put("jobid", jobId);
        params.put("time", time);
        RequestHelper.request(true, ApiClient.getApiService().postInvitedInterview(RequestHelper.toRequestBody(params)), this, 0);
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        this.view.onResult(-1);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        AckCallback.Listener listener = this.view;
        int status;
        if (result.code == 10000) {
            status = 0;
        } else {
            status = -1;
        }

        listener.onResult(status);
    }
}
