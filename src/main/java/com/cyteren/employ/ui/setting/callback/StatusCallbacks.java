/*
 * Callback contract for SettingStatusPresenter: the onStatus methods answer fetchStatus, and the
 * onUpdate methods answer both update requests, with type carrying tag 1 or 2.
 */
package com.cyteren.employ.ui.setting.callback;

import com.cyteren.employ.bean.BaseResult;

public class StatusCallbacks {

    public interface StatusListener {

        void onStatusSuccess(BaseResult<Object> responseMsg);

        void onUpdateSuccess(BaseResult<Object> responseMsg, int type);

        void onStatusFailed();

        void onUpdateFailed();
    }

}
