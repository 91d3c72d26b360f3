/*
 * Asks the server for a type_status value about another account and reports it to an
 * ActionListener as one int. check builds a body from the signed-in user's id and type plus the
 * caller's account and type, and posts it with tag 0. The reply comes back through onResult or
 * onError. A non-10000 code, null data or a thrown error all become -1.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.DetailCheckBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.ActionCallbacks.ActionListener;
import com.cyteren.employ.util.UserPrefs;

import java.util.HashMap;

/**
 * 检查详情状态
 */

public class CheckStatusPresenter implements RequestHelper.ApiCallback {

    private ActionListener view;

    public CheckStatusPresenter(ActionListener view) {
        this.view = view;
    }

    /**
     * @param account_id    账号ID
     * @param type          类型
     */
    public void check(int account_id, int type) {
        HashMap<String, Object> maps = new HashMap<>();
        // The user_ fields come from the stored signed-in user, while account_id and type come
        // from the caller.
        maps.put("user_account_id", UserPrefs.getInstance().getId());
        maps.put("user_type", UserPrefs.getInstance().getType());
        maps.put("account_id", account_id);
        maps.put("type", type);
        RequestHelper.request(true, ApiClient.getApiService().postHomepageIndex(
                RequestHelper.toRequestBody(maps)), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        // The cast succeeds only if data is a DetailCheckBean; which is not checked because check
        // always sends tag 0.
        if (result.code == 10000 && result.data != null)
            view.onActionSelected(((DetailCheckBean) result.data).type_status);
        else view.onActionSelected(-1);
    }

    @Override
    public void onError(Throwable t, int which) {
        view.onActionSelected(-1);
    }
}
