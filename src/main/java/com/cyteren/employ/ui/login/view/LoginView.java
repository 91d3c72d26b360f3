/*
 * Holds the callback interface LoginPresenter reports to; every method receives the type the
 * caller passed with its latest request.
 */
package com.cyteren.employ.ui.login.view;

import com.cyteren.employ.bean.BaseResult;

public class LoginView {
        public interface LoginCallback {
        void onLoginSuccess(BaseResult<Object> result, int type);
        void onCountdownTick(int val, int type);
        void onCheckPhoneSuccess(BaseResult<Object> result, int type);
        void onCheckPhoneUnregistered(BaseResult<Object> result, int type);
        void onBindSuccess(BaseResult<Object> result, int type);
    }
}
