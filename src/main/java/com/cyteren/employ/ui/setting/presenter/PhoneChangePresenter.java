/*
 * Sends the two phone-change requests and turns the server replies into VerifyListener calls or
 * toasts. verifyPhone and changePhone build the same mobile and code body but call different
 * endpoints, tagged 0 and 1, and onResult switches on that tag to choose the handling. Code 10000
 * goes to the matching success callback, 10002 goes to onFailed, a few other codes show a toast
 * through context, and any other code produces nothing. Transport errors for either tag go to
 * onFailed.
 */
package com.cyteren.employ.ui.setting.presenter;

import android.content.Context;
import android.widget.Toast;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.setting.callback.VerifyCallbacks;

import java.util.HashMap;

import okhttp3.RequestBody;

public class PhoneChangePresenter  implements RequestHelper.ApiCallback{

    private Context context;
    private VerifyCallbacks.VerifyListener listener;

    public PhoneChangePresenter(Context context,VerifyCallbacks.VerifyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void verifyPhone(String phone,String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("code", code);
        RequestBody body = RequestHelper.toRequestBody(map);
        // Sent to changeNumber with tag 0, the tag onResult uses to treat the reply as
        // verification.
        RequestHelper.request(true, ApiClient.getApiService().changeNumber(body), this, 0);
    }

    public void changePhone(String phone,String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        RequestBody body = RequestHelper.toRequestBody(map);
        // Tag 1 makes onResult treat the reply as the change itself.
        RequestHelper.request(true, ApiClient.getApiService().changePhone(body), this, 1);
    }

    @Override
    public void onResult(BaseResult<Object> entity, int what) {
        // Example: a verifyPhone reply with code 468 takes case 0 and shows the wrong-code toast;
        // the listener is not called, so the fragment stays where it is.
        switch (what) {
            case 0:
                if (entity.code==10000){
                    listener.onVerifySuccess(entity);
                }
                else if (entity.code==10002){
                    listener.onFailed();
                }
                else if (entity.code==10010){
                    Toast.makeText(context, "手机号码不一致", Toast.LENGTH_SHORT).show();
                }
                else if (entity.code==467) {
                    Toast.makeText(context, "验证码请求频繁", Toast.LENGTH_SHORT).show();
                }
                else if (entity.code==468) {
                    Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (entity.code==10000){
                    listener.onChangeSuccess(entity);
                }
                else if (entity.code==10002){
                    listener.onFailed();
                }
                else if (entity.code==10010) {
                    Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                }
                else if (entity.code==10011) {
                    Toast.makeText(context, "此手机号已注册", Toast.LENGTH_SHORT).show();
                }
                else if (entity.code==467) {
                    Toast.makeText(context, "验证码请求频繁", Toast.LENGTH_SHORT).show();
                }
                else if (entity.code==468) {
                    Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e, int what) {
        // Both tags end here, so the listener cannot tell which request failed.
        listener.onFailed();
    }
}
