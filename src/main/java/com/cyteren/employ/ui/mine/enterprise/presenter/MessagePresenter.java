/*
 * Loads one page of collected items for the stored user id and passes the list to the view; any
 * failure yields a fresh empty list. Unlike the body-based presenters, the parameters go to
 * getMyCollects as a plain map, not through RequestHelper.toRequestBody.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.EnterpriseJobListCallbacks;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagePresenter implements RequestHelper.ApiCallback {

    private EnterpriseJobListCallbacks.EnterpriseJobListListener view;

    public MessagePresenter(EnterpriseJobListCallbacks.EnterpriseJobListListener view) {
        this.view = view;
    }

    /**
     * 加载消息
     */
    public void loadMessages(int page) {
        // account_id is read from UserPrefs on each call, so a change of stored id takes effect on
        // the next page load.
        Map<String, Object> params = new HashMap<>();
        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("page", page);
        RequestHelper.request(true, ApiClient.getApiService().getMyCollects(params), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onEnterpriseJobsLoaded((List) result.data);
        } else {
            view.onEnterpriseJobsLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onEnterpriseJobsLoaded(new ArrayList<>());
    }

}
