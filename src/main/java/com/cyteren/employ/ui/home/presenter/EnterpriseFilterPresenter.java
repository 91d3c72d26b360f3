/*
 * Builds a filtered enterprise job search from an EnterpriseSearchEntity and delivers the
 * resulting list to the view. searchWithFilter maps the entity's fields to query parameters and
 * issues request 0. For that request both callbacks answer with one onJobsLoaded call. The list is
 * empty on error, on any code but 10000, or on null data.
 */
package com.cyteren.employ.ui.home.presenter;

import android.text.TextUtils;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.EnterpriseSearchEntity;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.EnterpriseJobListCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class EnterpriseFilterPresenter implements RequestHelper.ApiCallback {
    private EnterpriseJobListCallback.Listener view;

    public EnterpriseFilterPresenter(EnterpriseJobListCallback.Listener view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        switch(requestCode) {
            case 0:
                this.view.onJobsLoaded(new ArrayList());
                return;
            default:
        }
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch(requestCode) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    this.view.onJobsLoaded((ArrayList)result.data);
                    return;
                }

                this.view.onJobsLoaded(new ArrayList());
            default:
        }
    }

    public void searchWithFilter(EnterpriseSearchEntity entity, boolean showLoading) {
        HashMap params = new HashMap();
        params.put("page", entity.page);
        String city;
        // A null or empty city is sent as an empty string rather than left out, so the city key is
        // always in the map.
        if (!TextUtils.isEmpty(entity.city)) {
            city = entity.city;
        } else {
            city = "";
        }

        params.put("city", city);
        params.put("hope_job", entity.hope_job);
        params.put("key", entity.key);
        // recommend picks the sort mode: 0 sends "recommend", 1 sends "hot" and 2 sends "new". Any
        // other value leaves the key out of the map.
        switch(entity.recommend) {
            case 0:
                params.put("recommend", "recommend");
                break;
            case 1:
                params.put("recommend", "hot");
                break;
            case 2:
                params.put("recommend", "new");
        }

        params.put("exper", entity.exper);
        // Negative salaries are omitted, so a caller can pass -1 for no bound. For example,
        // min_salary -1 with max_salary 5000 sends only max_salary=5000.
        if (entity.min_salary >= 0) {
            params.put("min_salary", entity.min_salary);
        }

        if (entity.min_salary >= 0) {
            params.put("min_salary", entity.min_salary);
        }

        if (entity.max_salary >= 0) {
            params.put("max_salary", entity.max_salary);
        }

        RequestHelper.request(showLoading, ApiClient.getApiService().searchEnterpriseJobs(params), this, 0);
    }
}
