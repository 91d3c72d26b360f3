/*
 * Loads one page of resume records for the current account and passes them to a
 * ResumeListListener. loadRecords sends the request with code 0. On server code 10000 with data,
 * onResult forwards the data cast to List. A non-success code, null data or a transport error each
 * deliver a new empty ArrayList, so the listener always receives a non-null list.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.ResumeListCallbacks;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecordListLoader implements RequestHelper.ApiCallback {

    private ResumeListCallbacks.ResumeListListener view;

    public RecordListLoader(ResumeListCallbacks.ResumeListListener view) {
        this.view = view;
    }

    /*********************** 请     求 *********************/

    public void loadRecords(int state, int page) {
        HashMap<String, Object> params = new HashMap<>();
        // The state is offset by 3 before it is sent, so state 0 goes out as type 3 and state 2 as
        // type 5.
        params.put("type", state + 3);
        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("page", page);
        RequestHelper.request(true,
                ApiClient.getApiService().getInvitedResumes(params),
                this, 0);
    }


    /********************* 回     调 *****************************/

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            // The data is cast to a raw List, so its element types are not checked here.
            view.onResumeStateListLoaded((List) result.data);
        } else {
            view.onResumeStateListLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onError(Throwable e, int requestCode) {
        view.onResumeStateListLoaded(new ArrayList<>());
    }

}
