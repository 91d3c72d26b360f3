/*
 * Requests one page of received resumes and hands the resume list to a ResumeStateListener. On
 * code 10000 with data, onResult treats the data as a ReceiveResumeBean and forwards its resume
 * field. Non-success codes, null data and transport errors all deliver an empty ArrayList instead.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.ReceiveResumeBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.ResumeStateCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResumeListLoader implements RequestHelper.ApiCallback {

    private ResumeStateCallbacks.ResumeStateListener view;

    public ResumeListLoader(ResumeStateCallbacks.ResumeStateListener view) {
        this.view = view;
    }

    /************************ 请     求 *********************/

    public void loadResumes(int state, int page) {
        Map<String, Object> params = new HashMap<>();
        // Only state 1 adds the no_view parameter, with value 1. Any other state, such as 0, sends
        // just the page number, so that filter is not applied.
        if (state == 1) {
            params.put("no_view", state);
        }
        params.put("page", page);
        RequestHelper.request(true,
                ApiClient.getApiService().getReceivedResume(params),
                this, 0);
    }

    /*********************** 回     调 *******************/

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onResumeStatesLoaded(((ReceiveResumeBean) result.data).resume);
        } else {
            view.onResumeStatesLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onError(Throwable e, int requestCode) {
        view.onResumeStatesLoaded(new ArrayList<>());
    }
}
