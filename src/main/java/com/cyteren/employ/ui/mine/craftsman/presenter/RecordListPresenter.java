/*
 * Fetches the getSentResumes list for one job id and hands it to a
 * ResumeStateListCallbacks.Listener. The listener always gets a non-null list: the reply data on
 * code 10000 with data present, and an empty list otherwise, including on error.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeStateListCallbacks;

import java.util.ArrayList;
import java.util.List;

public class RecordListPresenter implements RequestHelper.ApiCallback {

    private ResumeStateListCallbacks.Listener view;

    public RecordListPresenter(ResumeStateListCallbacks.Listener view) {
        this.view = view;
    }

    /**
     * The job id is passed straight to the service, and the request is tagged 0, a code that
     * neither callback checks.
     */
    public void loadRecords(int jobId) {
        RequestHelper.request(true, ApiClient.getApiService().getSentResumes(jobId), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onResumeStatesLoaded((List) result.data);
        } else {
            view.onResumeStatesLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        view.onResumeStatesLoaded(new ArrayList<>());
    }
}
