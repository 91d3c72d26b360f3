/*
 * Loads one page of positions and answers request 0 with a list through onPositionsLoaded. The
 * list is the parsed data when the code is 10000 and data is present, and empty otherwise.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.PositionBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.PositionListCallback;

import java.util.ArrayList;

public class JobListPresenter implements RequestHelper.ApiCallback {
    private PositionListCallback.Listener view;

    public JobListPresenter(PositionListCallback.Listener view) {
        this.view = view;
    }

    public void loadJobs(int page) {
        // The first argument is fixed at 1; only page comes from the caller.
        RequestHelper.request(true, ApiClient.getApiService().getJobManage(1, page), this, 0);
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        switch(requestCode) {
            case 0:
                this.view.onPositionsLoaded(new ArrayList<PositionBean>());
                return;
            default:
        }
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch(requestCode) {
            case 0:
                ArrayList positions;
                // A 10000 code with null data and any other code both end in an empty list; the
                // nested checks differ only in the order they test.
                if (result.code == 10000) {
                    if (result.data != null) {
                        positions = (ArrayList)result.data;
                        this.view.onPositionsLoaded(positions);
                        return;
                    }

                    positions = new ArrayList();
                } else {
                    positions = new ArrayList();
                }

                this.view.onPositionsLoaded(positions);
            default:
        }
    }
}
