/*
 * Callback contract for PhoneChangePresenter: onVerifySuccess answers verifyPhone, onChangeSuccess
 * answers changePhone, and onFailed serves both requests and transport errors.
 */
package com.cyteren.employ.ui.setting.callback;

import com.cyteren.employ.bean.BaseResult;

public class VerifyCallbacks {

    public interface VerifyListener{
        void  onVerifySuccess(BaseResult<Object> responseMsg);
        void  onChangeSuccess(BaseResult<Object> responseMsg);
        void  onFailed();
    }

}
