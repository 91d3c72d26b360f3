/*
 * Adds or removes a collection entry for the signed-in user and reports 0 or -1 to an
 * OnIndexChangeListener. collect posts a body with the user id, type and collect_id, while cancel
 * passes the same three values as separate arguments. Each request carries its own tag, and the
 * shared onResult and onError use that tag to choose onIndexSelected or onIndexRemoved.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.DynamicsListeners;
import com.cyteren.employ.util.UserPrefs;

import java.util.HashMap;

/**
 * 收藏控制器
 */

public class CollectPresenter implements RequestHelper.ApiCallback {

    /**
     * These are the request tags that come back as which; they must stay distinct, or removal
     * replies would be reported as selections.
     */
    private final int SELECT_REQUEST = 0;
    private final int REMOVE_REQUEST = 1;

    private DynamicsListeners.OnIndexChangeListener view;

    public CollectPresenter(DynamicsListeners.OnIndexChangeListener view) {
        this.view = view;
    }

    /**
     * 收藏
     * @param collect_id    收藏ID
     * @param type          收藏类型
     */
    public void collect(int type, int collect_id) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("account_id", UserPrefs.getInstance().getId());
        maps.put("type", type);
        maps.put("collect_id", collect_id);
        RequestHelper.request(true, ApiClient.getApiService().addCollect(
                RequestHelper.toRequestBody(maps)), this, SELECT_REQUEST);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(BaseResult<Object> result, int which) {
        // Only the code is checked and data is ignored, so a 10000 reply with null data still
        // reports 0.
        boolean success = result.code == 10000;
        switch (which) {
            case SELECT_REQUEST:
                view.onIndexSelected(success ? 0 : -1);
                break;
            case REMOVE_REQUEST:
                view.onIndexRemoved(success ? 0 : -1);
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        // A which value other than the two tags matches neither case, and the view is not
        // notified.
        switch (which){
            case SELECT_REQUEST:
                view.onIndexSelected(-1);
                break;
            case REMOVE_REQUEST:
                view.onIndexRemoved(-1);
                break;
        }
    }

    /**
     * 取消收藏
     */
    public void cancel(int type, int collect_id) {
        // Unlike collect, no request body is built; deleteCollect receives the user id, type and
        // collect_id directly.
        RequestHelper.request(true, ApiClient.getApiService().deleteCollect(
                UserPrefs.getInstance().getId(),
                type,
                collect_id
        ), this, REMOVE_REQUEST);
    }
}
