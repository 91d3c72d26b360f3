/*
 * Reads and updates a status value on the server for the settings screen, reporting through
 * StatusListener. fetchStatus uses tag 0. updateStatus and updateStatusWithCode both post a status
 * to postWechatLog (the latter adds a code), tagged 2 and 1. onResult treats code 10000 as success
 * and any other code as failure, and passes the update tag on so the listener can tell which
 * update succeeded.
 */
package com.cyteren.employ.ui.setting.presenter;

import android.content.Context;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.setting.callback.StatusCallbacks;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SettingStatusPresenter  implements RequestHelper.ApiCallback{

    private Context context;
    private StatusCallbacks.StatusListener listener;

    public SettingStatusPresenter(Context context, StatusCallbacks.StatusListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchStatus() {
        RequestHelper.request(true, ApiClient.getApiService().postWechatStatus(), this, 0);
    }

    public void updateStatus(int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        RequestBody body = RequestHelper.toRequestBody(map);
        // Tag 2 marks this update without a code when it reaches onUpdateSuccess.
        RequestHelper.request(true, ApiClient.getApiService().postWechatLog(body), this, 2);
    }

    public void updateStatusWithCode(String code,int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("status", status);
        RequestBody body = RequestHelper.toRequestBody(map);
        // Same endpoint as updateStatus; only tag 1 and the code field differ.
        RequestHelper.request(true, ApiClient.getApiService().postWechatLog(body), this, 1);
    }

    @Override
    public void onResult(BaseResult<Object> entity, int what) {
        // Example: an updateStatusWithCode reply with code 10000 reaches onUpdateSuccess with what
        // set to 1.
        switch (what) {
            case 0:
                if (entity.code==10000){
                    listener.onStatusSuccess(entity);
                }
                else {
                    listener.onStatusFailed();
                }
                break;
            case 1:
            case 2:
                if (entity.code==10000){
                    listener.onUpdateSuccess(entity,what);
                }
                else {
                    listener.onUpdateFailed();
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e, int what) {
        // Every transport error, including one for fetchStatus, is reported as onUpdateFailed.
        listener.onUpdateFailed();
    }
}
