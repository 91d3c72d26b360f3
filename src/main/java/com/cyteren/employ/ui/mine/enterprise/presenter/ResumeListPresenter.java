/*
 * Loads the concerned-enterprises list filtered by status and passes it to the view. A non-10000
 * code, null data or a network error each produce a new empty list, so onConcernEnterprisesLoaded
 * never receives null.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.ConcernEnterpriseCallbacks;

import java.util.ArrayList;
import java.util.List;

public class ResumeListPresenter implements RequestHelper.ApiCallback {

    private ConcernEnterpriseCallbacks.ConcernEnterpriseListener view;

    public ResumeListPresenter(ConcernEnterpriseCallbacks.ConcernEnterpriseListener view) {
        this.view = view;
    }

    /**
     * 加载我的简历统计
     */
    public void loadResumes(int status) {
        // status is the endpoint's only argument and is forwarded unchanged; request code 0 is not
        // read by the callbacks.
        RequestHelper.request(true, ApiClient.getApiService().getMyConcernEnterprises(status), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onConcernEnterprisesLoaded((List) result.data);
        } else {
            view.onConcernEnterprisesLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onConcernEnterprisesLoaded(new ArrayList<>());
    }

}
