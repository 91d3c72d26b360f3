package com.cyteren.employ.ui.home.presenter;

import android.text.TextUtils;

import com.cyteren.employ.bean.BannerBean;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.EnterpriseHomePageJobBean;
import com.cyteren.employ.bean.EnterpriseSearchEntity;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.EnterpriseHomeCallback.Listener;

import java.util.ArrayList;
import java.util.HashMap;

public class EnterpriseHomePresenter implements RequestHelper.ApiCallback {

    private final static int TASK_LOAD_BANNER = 0;
    /**
     * Tags the job request sent by searchEnterprises, and its value must differ from
     * TASK_LOAD_BANNER.
     */
    private final static int TASK_LOAD_CRAFTSMEN = 1;

    private Listener view;

    public EnterpriseHomePresenter(Listener view) {
        this.view = view;
    }

    public void loadHome() {
        // Passing false shows no progress indicator for the banner request.
        RequestHelper.request(false, ApiClient.getApiService().getEnterpriseBanners(), this, TASK_LOAD_BANNER);
    }

    @Override
    public void onResult(BaseResult<Object> result, int what) {
        switch (what) {
            case TASK_LOAD_BANNER:
                if (result.code == 10000) {
                    if (result.data == null) {
                        view.onBannersLoaded(new ArrayList<>());
                    } else {
                        // Unchecked cast: a data object that is not an ArrayList throws
                        // ClassCastException here.
                        ArrayList<BannerBean> data = (ArrayList<BannerBean>) result.data;
                        view.onBannersLoaded(data);
                    }
                } else {
                    view.onBannersLoaded(new ArrayList<>());
                }
                break;
            case TASK_LOAD_CRAFTSMEN:
                // The reply data is cast to EnterpriseHomePageJobBean only when the code is 10000
                // and data is present.
                if (result.code == 10000) {
                    if (result.data == null) {
                        view.onStatus(-1);
                        view.onJobsLoaded(new ArrayList<>());
                    } else {
                        EnterpriseHomePageJobBean data = (EnterpriseHomePageJobBean) result.data;
                        // Every onResult branch reports the status before the job list, while
                        // onError reports the list first.
                        view.onStatus(data.certify);
                        view.onJobsLoaded(data.job);
                    }
                } else {
                    view.onStatus(-1);
                    view.onJobsLoaded(new ArrayList<>());
                }
                break;
        }
    }

    /**
     * exper and hope_job are always sent, even when null, and city becomes "" when empty. There
     * are no age filters here, and a salary bound goes out only when it is ≥ 0. For example,
     * min_salary -1 and max_salary 8000 send only max_salary=8000. recommend values other than 0,
     * 1 and 2 leave the key out.
     */
    public void searchEnterprises(EnterpriseSearchEntity entity, boolean showProgress) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", entity.page);
        map.put("city", TextUtils.isEmpty(entity.city) ? "" : entity.city);
        map.put("hope_job", entity.hope_job);
        switch (entity.recommend) {
            case 0:
                map.put("recommend", "recommend");
                break;
            case 1:
                map.put("recommend", "hot");
                break;
            case 2:
                map.put("recommend", "new");
                break;
        }
        map.put("exper", entity.exper);
        if (entity.min_salary >= 0) {
            map.put("min_salary", entity.min_salary);
        }
        if (entity.min_salary >= 0) {
            map.put("min_salary", entity.min_salary);
        }
        if (entity.max_salary >= 0) {
            map.put("max_salary", entity.max_salary);
        }
        // The reply is routed back under TASK_LOAD_CRAFTSMEN.
        RequestHelper.request(showProgress, ApiClient.getApiService().getEnterpriseHome(map), this, TASK_LOAD_CRAFTSMEN);
    }

    @Override
    public void onError(Throwable t, int what) {
        switch (what) {
            case TASK_LOAD_BANNER:
                view.onBannersLoaded(new ArrayList<>());
                break;
            case TASK_LOAD_CRAFTSMEN:
                // Covers transport failures, where there is no result code to check.
                view.onJobsLoaded(new ArrayList<>());
                view.onStatus(-1);
                break;
        }
    }

}
