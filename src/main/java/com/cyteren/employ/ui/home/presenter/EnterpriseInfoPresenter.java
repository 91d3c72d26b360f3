/*
 * Loads a company and its job list with one call and splits the reply into two view callbacks,
 * first onCompanyLoaded and then onJobsLoaded. On error, a code other than 10000 or null data, the
 * view gets null for the company and an empty job list. These arrive in that same order.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.EnterpriseDetailBean;
import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.CompanyCallback;

import java.util.ArrayList;

public class EnterpriseInfoPresenter implements RequestHelper.ApiCallback {
    private CompanyCallback.Listener view;

    public EnterpriseInfoPresenter(CompanyCallback.Listener view) {
        this.view = view;
    }

    public void loadEnterpriseInfo(int enterpriseId, int page) {
        RequestHelper.request(true, ApiClient.getApiService().getCompanyJobs(enterpriseId, page), this, 0);
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        switch(requestCode) {
            case 0:
                this.view.onCompanyLoaded((EnterpriseDetailBean.CompanyBean)null);
                this.view.onJobsLoaded(new ArrayList<EnterpriseJobBean>());
                return;
            default:
        }
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch(requestCode) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    // The company and job fields are forwarded as they are. A null job field in a
                    // successful reply therefore reaches the view as null, not as an empty list.
                    EnterpriseDetailBean detail = (EnterpriseDetailBean)result.data;
                    this.view.onCompanyLoaded(detail.company);
                    this.view.onJobsLoaded(detail.job);
                    return;
                }

                this.view.onCompanyLoaded((EnterpriseDetailBean.CompanyBean)null);
                this.view.onJobsLoaded(new ArrayList<EnterpriseJobBean>());
                return;
            default:
        }
    }
}
