/*
 * Fetches one page of interviews filtered by status and passes the list to a
 * ResumeStatusCallbacks.Listener, with an empty list standing in for an error, a code other than
 * 10000, or missing data.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeStatusCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PagedListPresenter implements RequestHelper.ApiCallback {

    private ResumeStatusCallbacks.Listener view;

    public PagedListPresenter(ResumeStatusCallbacks.Listener view) {
        this.view = view;
    }

    /**
     * The parameters go to getInterviews as a plain map, not as a request body; for example,
     * status 1 and page 2 become {status: 4, page: 2}.
     */
    public void loadPageByStatus(int status, int page) {
        HashMap<String, Object> params = new HashMap<>();
        // 接口的 status 比传入值大 3
        params.put("status", status + 3);
        params.put("page", page);
        RequestHelper.request(true, ApiClient.getApiService().getInterviews(params), this, 0);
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
