/*
 * Reads and submits a remind/invite state through two request codes that share one view. Code 0 is
 * the status read from getRemindStatus and code 1 is the code submission. Request 0 reports
 * through onUntoggled and request 1 through onToggled, so the request code passed to RequestHelper
 * decides which view method fires.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.InviteCodeBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.ToggleCallback;

import java.util.HashMap;

public class InvitePresenter implements RequestHelper.ApiCallback {
    private ToggleCallback.Listener view;

    public InvitePresenter(ToggleCallback.Listener view) {
        this.view = view;
    }

    public void loadInviteState() {
        RequestHelper.request(false, ApiClient.getApiService().getRemindStatus(), this, 0);
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        switch(requestCode) {
            case 0:
                // A failed status read is reported as untoggled=true, the same value given when
                // is_remind is anything other than 1.
                this.view.onUntoggled(true);
                return;
            case 1:
                this.view.onToggled(false);
            default:
        }
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        ToggleCallback.Listener listener;
        boolean success;
        switch(requestCode) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    InviteCodeBean inviteCode = (InviteCodeBean)result.data;
                    listener = this.view;
                    // is_remind of 1 gives false; any other value, 0 for example, gives true.
                    listener.onUntoggled(inviteCode.is_remind != 1);
                    return;
                }

                this.view.onUntoggled(true);
                return;
            case 1:
                listener = this.view;
                // Only code 10000 counts as success for a submission, and the reply's data is not
                // read.
                success = result.code == 10000;
                listener.onToggled(success);
            default:
        }
    }

    public void submitInviteCode(String code) {
        HashMap params = new HashMap();
        params.put("code", code);
        RequestHelper.request(false, ApiClient.getApiService().submitInviteCode(RequestHelper.toRequestBody(params)), this, 1);
    }
}
