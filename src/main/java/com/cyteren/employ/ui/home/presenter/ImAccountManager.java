/*
 * Registers and logs in accounts with the JMessage instant-messaging client and signals a
 * ConfirmListener when a step succeeds. registerIm passes the name and password back through
 * onConfirmWithText, and loginIm calls onConfirm when login returns code 0. Results with other
 * codes trigger no listener call, so the caller gets no failure signal.
 */
package com.cyteren.employ.ui.home.presenter;

import android.content.Context;
import android.util.Log;

import com.cyteren.employ.ui.home.adapter2.SelectionListeners;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

public class ImAccountManager {

    private SelectionListeners.ConfirmListener loginListener;

    public ImAccountManager(Context context, SelectionListeners.ConfirmListener loginListener) {
        this.loginListener = loginListener;
    }

    public void loginIm(String name, String pwd) {
        JMessageClient.login(name, pwd, new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(int i, String s, List<DeviceInfo> deviceInfos) {
                onLoginResult(i, s, deviceInfos);
            }

            private void onLoginResult(int responseCode, String loginDesc, List<DeviceInfo> extra) {
                Log.i("IM即时通讯", "登陆成功：" + System.currentTimeMillis());
                // Only response code 0 triggers onConfirm.
                if (responseCode == 0) {
                    loginListener.onConfirm();
                }
            }
        });
    }

    public void registerIm(final String name, final String pwd, RegisterOptionalUserInfo registerOptionalUserInfo) {
        JMessageClient.register(name, pwd, registerOptionalUserInfo, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // 898001 表示账号已存在，同样继续登录
                if (i == 0) {
                    Log.i("IM即时通讯", "注册成功1：" + System.currentTimeMillis());
                    loginListener.onConfirmWithText(name, pwd);
                } else if (i == 898001) {
                    Log.i("IM即时通讯", "注册成功2：" + System.currentTimeMillis());
                    loginListener.onConfirmWithText(name, pwd);
                }
            }
        });
    }
}
