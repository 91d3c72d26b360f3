/*
 * Asks for the view-check status of one resume for the current account and reports a single
 * integer to a StatusIdListener. On code 10000 with data, onResult forwards the StatusBean's
 * status. Any other code, null data or a transport error is reported as -1, so both failure paths
 * look the same to the listener.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.StatusBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.StatusIdCallbacks;
import com.cyteren.employ.util.UserPrefs;

import java.util.HashMap;

public class ResumeStatusLoader implements RequestHelper.ApiCallback {

    private StatusIdCallbacks.StatusIdListener view;

    public ResumeStatusLoader(StatusIdCallbacks.StatusIdListener view) {
        this.view = view;
    }

    /********************** 请     求 *******************************/

    public void loadResumeStatus(int resumeId) {
        HashMap<String, Object> params = new HashMap<>();
        // com_id is taken from the stored user id, and resume_id comes from the caller.
        params.put("com_id", UserPrefs.getInstance().getId());
        params.put("resume_id", resumeId);
        RequestHelper.request(true,
                ApiClient.getApiService().getResumeViewCheck(params),
                this, 0);
    }

    /*********************** 回     调 ********************/

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onStatusIdSelected(((StatusBean) result.data).status);
        } else {
            view.onStatusIdSelected(-1);
        }
    }

    @Override
    public void onError(Throwable e, int requestCode) {
        view.onStatusIdSelected(-1);
    }
}
