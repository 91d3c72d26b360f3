/*
 * Loads dynamics for a type, id and position and delivers them to a DynamicListListener as a list.
 * The reply holds a single DynamicBean, which is wrapped in a one-element list. Failures deliver
 * an empty list rather than null, so the listener detects a miss by size 0.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicListCallbacks.DynamicListListener;

import java.util.ArrayList;

/**
 * 动态列表
 */

public class DynamicListPresenter implements RequestHelper.ApiCallback {

    private DynamicListListener view;

    public DynamicListPresenter(DynamicListListener view) {
        this.view = view;
    }

    public void load(int type, int id, int position) {
        RequestHelper.request(true, ApiClient.getApiService()
                .getSocialDynamic(type, id, position), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which){
            case 0:
                ArrayList<DynamicBean> list;
                // Example: a 10000 reply with a bean gives a list of size 1, while a 10000 reply
                // with null data takes the else branch and gives size 0.
                if (result.code == 10000 && result.data != null) {
                    list = new ArrayList<>();
                    list.add((DynamicBean) result.data);
                    view.onDynamicsLoaded(list);
                }
                else view.onDynamicsLoaded(new ArrayList<DynamicBean>());
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        switch (which){
            case 0:
                view.onDynamicsLoaded(new ArrayList<DynamicBean>());
                break;
        }
    }
}
