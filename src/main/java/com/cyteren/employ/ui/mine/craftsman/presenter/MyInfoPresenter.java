/*
 * Requests the current craftsman info on each loadMyInfo call and hands the view a MyInfoBean, or
 * null on an error, on a code other than 10000, or when data is missing.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.MyInfoBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.MyInfoCallbacks;

public class MyInfoPresenter implements RequestHelper.ApiCallback {

    private MyInfoCallbacks.Listener view;

    public MyInfoPresenter(MyInfoCallbacks.Listener view) {
        this.view = view;
    }

    public void loadMyInfo() {
        // This request passes false as the first argument to RequestHelper.request, as does
        // searchByTitle in CraftsmanListPresenter.
        RequestHelper.request(false, ApiClient.getApiService().getMyCraftsmanInfo(), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onMyInfoLoaded((MyInfoBean) result.data);
        } else {
            view.onMyInfoLoaded(null);
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        view.onMyInfoLoaded(null);
    }
}
