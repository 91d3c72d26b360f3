/*
 * Issues two job actions: loadFavoriteState calls the acceptInterview endpoint as request 0, and
 * toggleFavorite calls refuseInterview as request 1. Each reply becomes a state for onPairResult,
 * together with the request code, so the view can tell the two apart. The state is 0 for code
 * 10000, 1 for 10004, and -1 for any other code or an error.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.PairCountCallback;

public class JobFavoritePresenter implements RequestHelper.ApiCallback {
    private PairCountCallback.Listener view;

    public JobFavoritePresenter(PairCountCallback.Listener view) {
        this.view = view;
    }

    public void loadFavoriteState(int jobId) {
        RequestHelper.request(true, ApiClient.getApiService().acceptInterview(jobId), this, 0);
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        this.view.onPairResult(-1, requestCode);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        PairCountCallback.Listener listener;
        int state;
        // The reply's data field is never read; only the code decides the state.
        switch(result.code) {
            case 10000:
                listener = this.view;
                state = 0;
                break;
            case 10004:
                listener = this.view;
                state = 1;
                break;
            default:
                listener = this.view;
                state = -1;
        }

        listener.onPairResult(state, requestCode);
    }

    public void toggleFavorite(int jobId) {
        RequestHelper.request(true, ApiClient.getApiService().refuseInterview(jobId), this, 1);
    }
}
