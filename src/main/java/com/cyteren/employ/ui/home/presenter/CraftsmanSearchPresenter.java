package com.cyteren.employ.ui.home.presenter;

import android.text.TextUtils;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CraftsmanSearchEntity;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.CraftsmanListCallback.Listener;

import java.util.ArrayList;
import java.util.HashMap;

public class CraftsmanSearchPresenter implements RequestHelper.ApiCallback {

    /**
     * This is the only task code, so a reply carrying any other code is ignored by both callbacks.
     */
    private final static int TASK_SEARCH_RESUME = 0;

    private Listener view;

    public CraftsmanSearchPresenter(Listener view) {
        this.view = view;
    }

    @Override
    public void onResult(BaseResult<Object> result, int what) {
        switch (what) {
            case TASK_SEARCH_RESUME:
                if (result.code == 10000 && result.data != null) {
                    // The cast is raw, so the element type is not checked here and the list is
                    // passed on as it is.
                    ArrayList data = (ArrayList) result.data;
                    view.onCraftsmenLoaded(data);
                } else {
                    view.onCraftsmenLoaded(new ArrayList<>());
                }
                break;
        }
    }

    /**
     * Follows the same filter rules as the home search and adds key. key and hope_job are sent as
     * they are, possibly null. recommend 0/1/2 maps to "recommend"/"hot"/"new". A bound below 0 is
     * left out, so min_salary -1 sends no min_salary while max_salary 5000 is sent.
     */
    public void searchCraftsmenByKey(CraftsmanSearchEntity entity, boolean showProgress) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", entity.page);
        map.put("city", TextUtils.isEmpty(entity.city) ? "" : entity.city);
        map.put("key", entity.key);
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
        if (entity.min_age >= 0) {
            map.put("min_age", entity.min_age);
        }
        if (entity.max_age >= 0) {
            map.put("max_age", entity.max_age);
        }
        if (entity.max_age >= 0) {
            map.put("max_age", entity.max_age);
        }
        if (entity.min_salary >= 0) {
            map.put("min_salary", entity.min_salary);
        }
        if (entity.min_salary >= 0) {
            map.put("min_salary", entity.min_salary);
        }
        if (entity.max_salary >= 0) {
            map.put("max_salary", entity.max_salary);
        }
        // The response is handled in onResult or onError under TASK_SEARCH_RESUME.
        RequestHelper.request(showProgress, ApiClient.getApiService().searchCraftsmen(map), this, TASK_SEARCH_RESUME);
    }

    @Override
    public void onError(Throwable t, int what) {
        switch (what) {
            case TASK_SEARCH_RESUME:
                view.onCraftsmenLoaded(new ArrayList<>());
                break;
        }
    }

}
