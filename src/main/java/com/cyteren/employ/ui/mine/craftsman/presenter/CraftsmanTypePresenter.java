/*
 * Fetches the getUnsuitResumes list for a given type and hands it to a
 * ResumeStatesCallbacks.Listener. The listener always gets a non-null list: the reply data when
 * the code is 10000 and data is present, and otherwise an empty list, including on error.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeStatesCallbacks;

import java.util.ArrayList;
import java.util.List;

public class CraftsmanTypePresenter implements RequestHelper.ApiCallback {

    private ResumeStatesCallbacks.Listener view;

    public CraftsmanTypePresenter(ResumeStatesCallbacks.Listener view) {
        this.view = view;
    }

    /**
     * The type goes straight to the service, and the request is tagged 0, a code that neither
     * callback checks.
     */
    public void loadByType(int type) {
        RequestHelper.request(true, ApiClient.getApiService().getUnsuitResumes(type), this, 0);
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
