/*
 * Loads the user's own resume and reports it to a MyResumeCallbacks.Listener as a MyResumeBean, or
 * as null when the request fails, the code is not 10000, or no data comes back.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.MyResumeBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.MyResumeCallbacks;

public class MyResumePresenter implements RequestHelper.ApiCallback {

    private MyResumeCallbacks.Listener view;

    public MyResumePresenter(MyResumeCallbacks.Listener view) {
        this.view = view;
    }

    public void loadMyResume() {
        RequestHelper.request(true, ApiClient.getApiService().getMyResume(), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        // Only code 0 is ever issued; onError reports null whatever the code.
        if (requestCode == 0) {
            // The data is cast to MyResumeBean without a type check, so by this point the reply
            // must already hold an instance of that class.
            if (result.code == 10000 && result.data != null) {
                view.onMyResumeLoaded((MyResumeBean) result.data);
            } else {
                view.onMyResumeLoaded(null);
            }
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        view.onMyResumeLoaded(null);
    }
}
