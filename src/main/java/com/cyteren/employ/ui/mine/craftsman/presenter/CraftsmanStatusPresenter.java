/*
 * Fetches the getLookedResumes list for a given id and hands it to a
 * ResumeStateCallbacks.Listener. The listener gets a non-null list in every case: the reply data
 * when the code is 10000 and data is present, and otherwise an empty list, including on error.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeStateCallbacks;

import java.util.ArrayList;
import java.util.List;

public class CraftsmanStatusPresenter implements RequestHelper.ApiCallback {

    private ResumeStateCallbacks.Listener view;

    public CraftsmanStatusPresenter(ResumeStateCallbacks.Listener view) {
        this.view = view;
    }

    /**
     * The id is passed straight to the service, and the request is tagged 0, a code that neither
     * callback checks.
     */
    public void loadList(int id) {
        RequestHelper.request(true, ApiClient.getApiService().getLookedResumes(id), this, 0);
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
