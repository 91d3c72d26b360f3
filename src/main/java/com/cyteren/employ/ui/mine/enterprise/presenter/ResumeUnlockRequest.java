/*
 * Pays to unlock a received resume and maps the server reply to a status integer for an
 * IdListener. payResume posts the resume id with a fixed coinno under request code 0. onResult
 * turns codes 10000 and 10005 into 0, turns 10004 into 1, and turns every other code into -1.
 * Transport errors also report -1.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.IdCallbacks;

import java.util.HashMap;

public class ResumeUnlockRequest implements RequestHelper.ApiCallback {

    private IdCallbacks.IdListener view;

    public ResumeUnlockRequest(IdCallbacks.IdListener view) {
        this.view = view;
    }

    /**************************** 请      求 *****************************/

    public void payResume(int resumeId) {
        HashMap<String, Object> params = new HashMap<>();
        // coinno is the same value, 5, for every resume.
        params.put("coinno", 5);
        params.put("resume_id", resumeId);
        RequestHelper.request(true, ApiClient.getApiService().buyReceivedResumes(RequestHelper.toRequestBody(params)),
                this, 0);
    }

    /************************** 回      调 *******************************/

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        int status;
        // 10000 and 10005 both produce 0, so the listener cannot tell them apart. Only 10004 gives
        // the separate outcome 1.
        switch (result.code) {
            case 10000:
                status = 0;
                break;
            case 10004:
                status = 1;
                break;
            case 10005:
                status = 0;
                break;
            default:
                status = -1;
                break;
        }
        view.onIdSelected(status);
    }

    @Override
    public void onError(Throwable e, int requestCode) {
        view.onIdSelected(-1);
    }
}
