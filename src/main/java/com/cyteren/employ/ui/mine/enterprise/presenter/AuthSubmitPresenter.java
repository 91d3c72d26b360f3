/*
 * Sends the company authentication form, either as a first submission or as an edit, and reports
 * the outcome to a TextChangeListener through onFieldChanged. Both entry points build the same
 * six-field body and share request code 0, so onResult cannot tell them apart. Status 0 means
 * success and -1 anything else, paired with a message.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.AuthStatusBean;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.TextChangeCallbacks;

import java.util.HashMap;

public class AuthSubmitPresenter implements RequestHelper.ApiCallback {

    private TextChangeCallbacks.TextChangeListener view;

    public AuthSubmitPresenter(TextChangeCallbacks.TextChangeListener view) {
        this.view = view;
    }

    /**
     * 提交认证
     */
    public void submitAuth(AuthStatusBean bean) {
        // Keys are the server's field names; values are taken from the bean unchanged.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", bean.name);
        params.put("license_num", bean.license_num);
        params.put("boss_name", bean.boss_name);
        params.put("tel", bean.tel);
        params.put("in_city", bean.in_city);
        params.put("license", bean.license);
        RequestHelper.request(true, ApiClient.getApiService().submitAuthentication(RequestHelper.toRequestBody(params)), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        // The server's own msg is passed on for both success and failure codes.
        view.onFieldChanged(result.code == 10000 ? 0 : -1, result.msg);
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        // A transport failure has no server message, so a fixed network-error text is used
        // instead.
        view.onFieldChanged(-1, "网络连接异常");
    }

    /**
     * 编辑认证
     */
    public void updateAuth(AuthStatusBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", bean.name);
        params.put("license_num", bean.license_num);
        params.put("boss_name", bean.boss_name);
        params.put("tel", bean.tel);
        params.put("in_city", bean.in_city);
        params.put("license", bean.license);
        RequestHelper.request(true, ApiClient.getApiService().reauthenticate(RequestHelper.toRequestBody(params)), this, 0);
    }

}
