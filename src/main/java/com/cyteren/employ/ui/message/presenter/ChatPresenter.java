package com.cyteren.employ.ui.message.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.FirmMyBean;
import com.cyteren.employ.bean.ResumeIdBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.message.callback.MessageCallbacks;
import com.cyteren.employ.util.UserPrefs;

/**
 * The chat screen's server side: the own firm (for the IM nickname) and the account behind an IM
 * user name, which is the account's uuid.
 */
public class ChatPresenter implements RequestHelper.ApiCallback {

    private static final int FIRM = -1;

    private MessageCallbacks.FirmResumeListener view;

    public ChatPresenter(MessageCallbacks.FirmResumeListener view) {
        this.view = view;
    }

    public void loadFirmList() {
        RequestHelper.request(false, ApiClient.getApiService().getCompanyHome(UserPrefs.getInstance().getId()), this, FIRM);
    }

    /**
     * action comes back with the account in onResumeAction.
     */
    public void openDetail(String uuid, int action) {
        RequestHelper.request(true, ApiClient.getApiService().getResumeIdByUuid(uuid), this, action);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code != 10000 || result.data == null) {
            return;
        }
        if (requestCode == FIRM) {
            view.onFirmSelected((FirmMyBean) result.data);
        } else {
            view.onResumeAction((ResumeIdBean) result.data, requestCode);
        }
    }

    @Override
    public void onError(Throwable error, int requestCode) {
    }
}
