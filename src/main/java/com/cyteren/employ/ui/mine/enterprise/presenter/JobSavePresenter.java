/*
 * Publishes a new job or edits an existing one, both through the sendJob endpoint with a body from
 * buildJobBody. saveJob uses request code 0 and updateJob uses code 1. The shared callbacks route
 * code 0 to onItemAction and code 1 to onItemRemoved, each with 0 for success and -1 otherwise.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.JobSendBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.IntActionCallbacks;

import java.util.HashMap;

import okhttp3.RequestBody;

public class JobSavePresenter implements RequestHelper.ApiCallback {

    private IntActionCallbacks.IntActionListener view;

    public JobSavePresenter(IntActionCallbacks.IntActionListener view) {
        this.view = view;
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0:
                view.onItemAction(result.code == 10000 ? 0 : -1);
                break;
            case 1:
                view.onItemRemoved(result.code == 10000 ? 0 : -1);
                break;
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        switch (requestCode) {
            case 0:
                view.onItemAction(-1);
                break;
            case 1:
                view.onItemRemoved(-1);
                break;
        }
    }

    /**
     * 发布职位
     */
    public void saveJob(JobSendBean bean) {
        RequestHelper.request(true, ApiClient.getApiService().sendJob(buildJobBody(bean, 0)), this, 0);
    }

    /**
     * 编辑职位
     */
    public void updateJob(JobSendBean bean) {
        // The body differs from the one saveJob sends only by the added id field.
        RequestHelper.request(true, ApiClient.getApiService().sendJob(buildJobBody(bean, 1)), this, 1);
    }

    private RequestBody buildJobBody(JobSendBean bean, int mode) {
        HashMap<String, Object> params = new HashMap<>();
        // Only edits carry id; for a new job the key is absent rather than null.
        if (mode == 1) {
            params.put("id", bean.id);
        }
        // A type_id of -1 sends the free-text type_name under the type_id key instead. For
        // example, type_id -1 with type_name "Welder" sends type_id="Welder", while type_id 5
        // sends 5.
        params.put("type_id", bean.type_id == -1 ? bean.type_name : bean.type_id);
        params.put("min_salary", bean.min_salary);
        params.put("max_salary", bean.max_salary);
        params.put("experience_id", bean.experience_id);
        params.put("address", bean.address);
        params.put("position", bean.position);
        params.put("detail_addr", bean.detail_addr);
        params.put("bright", bean.bright);
        params.put("description", bean.description);
        params.put("requirement", bean.requirement);
        params.put("lon", bean.lon);
        params.put("lat", bean.lat);
        return RequestHelper.toRequestBody(params);
    }

}
