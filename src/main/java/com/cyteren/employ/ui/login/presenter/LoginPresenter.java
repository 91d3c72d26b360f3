/*
 * Sends login, code-verification, phone-check and account-binding requests, and turns each reply
 * into a view callback or a toast. Each public request method records the caller's type in
 * requestType and builds a map of fields into a request body. It then passes a tag to
 * RequestHelper.request: 0 for login, 1 for verifyCode, 2 for loginWithUnionId and 3 for
 * checkPhone. onResult and onError switch on that tag and hand requestType back to the view.
 */
package com.cyteren.employ.ui.login.presenter;

import android.content.Context;
import android.widget.Toast;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.LoginCheckBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.login.view.LoginView;

import java.util.HashMap;

import okhttp3.RequestBody;

public class LoginPresenter implements RequestHelper.ApiCallback {
    private Context context;
    /**
     * Shared by all replies: a reply is reported with the type of the most recent request, even if
     * it answers an earlier one.
     */
    private int requestType;
    private LoginView.LoginCallback view;

    public LoginPresenter(Context context, LoginView.LoginCallback view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onResult(BaseResult<Object> result, int type) {
        switch (type) {
            // Codes not matched in this branch, and in branches 1 and 2, produce neither a view
            // call nor a toast.
            case 0: // 登录
                if (result.code == 10000) {
                    view.onLoginSuccess(result, requestType);
                } else if (result.code == 12345) {
                    // The message depends on requestType; values other than 0 and 1 show nothing.
                    if (requestType == 0) {
                        Toast.makeText(context, "该手机号已在企业端注册", Toast.LENGTH_SHORT).show();
                    } if (requestType == 1) {
                        Toast.makeText(context, "该手机号已在求职者注册", Toast.LENGTH_SHORT).show();
                    }
                } else if (result.code == 467) {
                    Toast.makeText(context, "验证码请求频繁", Toast.LENGTH_SHORT).show();
                } else if (result.code == 468) {
                    Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (result.code == 10000) {
                    view.onCheckPhoneSuccess(result, requestType);
                } else if (result.code == 11111) {
                    view.onCheckPhoneUnregistered(result, requestType);
                }

                break;
            case 2: // 登录
                // Either 10000 or 20000 counts as a successful bind.
                if (result.code == 10000 || result.code == 20000) {
                    view.onBindSuccess(result, requestType);
                } else if (result.code == 10011) {
                    Toast.makeText(context, "该手机号已绑定其他微信", Toast.LENGTH_SHORT).show();
                } else if (result.code == 10012) {
                    Toast.makeText(context, "该手机号为求职者账号，不可绑定", Toast.LENGTH_SHORT).show();
                } else if (result.code == 10013) {
                    Toast.makeText(context, "该手机号为企业端账号，不可绑定", Toast.LENGTH_SHORT).show();
                } else if (result.code == 467) {
                    Toast.makeText(context, "验证码请求频繁", Toast.LENGTH_SHORT).show();
                } else if (result.code == 468) {
                    Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // The cast assumes a 10000 reply carries a LoginCheckBean. Example: code 10000
                // with status 1 calls onCountdownTick(1, type); any other code, or null data,
                // sends 2 instead.
                if (result.code == 10000 && result.data != null) {
                    view.onCountdownTick(((LoginCheckBean) result.data).status, requestType);
                } else {
                    view.onCountdownTick(2 , requestType);
                }
                break;
        }
    }

    public void verifyCode(String signature, int type) {
        this.requestType = type;
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", signature);
        RequestBody body = RequestHelper.toRequestBody(map);
        // The code goes to the bindWechat endpoint, but tag 1 routes its reply to the phone-check
        // callbacks.
        RequestHelper.request(true, ApiClient.getApiService().bindWechat(body), this, 1);
    }

    public void login(String signature, String phone,int type, String dev_token, String system) {
        requestType = type;
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", signature);
        map.put("phone", phone);
        // type is both sent to the server and kept in requestType for the reply.
        map.put("type", type);
        map.put("dev_token", dev_token);
        map.put("system", system);
        RequestBody body = RequestHelper.toRequestBody(map);
        RequestHelper.request(true, ApiClient.getApiService().login(body), this, 0);

    }

    public void loginWithUnionId(String signature, String phone,int type, String dev_token, String system, String unionid) {
        requestType = type;
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", signature);
        map.put("phone", phone);
        map.put("type", type);
        map.put("dev_token", dev_token);
        map.put("system", system);
        // Same fields as login plus unionid; tag 2 handles the reply.
        map.put("unionid",unionid);
        RequestBody body = RequestHelper.toRequestBody(map);
        RequestHelper.request(true, ApiClient.getApiService().bindWechatAndPhone(body), this, 2);

    }

    @Override
    public void onError(Throwable e, int type) {
        switch (type) {
            // Only phone-check failures reach the view, with the same fallback value 2 as an
            // unsuccessful check; errors for other tags are dropped.
            case 3:
                view.onCountdownTick(2, requestType);
                break;
        }
    }

    public void checkPhone(String phoneNumber, int type) {
        this.requestType = type;
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phoneNumber);
        RequestBody body = RequestHelper.toRequestBody(map);
        RequestHelper.request(true, ApiClient.getApiService().checkLogin(body), this, 3);
    }

}
