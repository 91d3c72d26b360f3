/*
 * Sends one item id to the reportImproper endpoint and tells the SelectionListener the outcome
 * through onIndexSelected. It passes 0 for a 10000 reply and -1 for any other code or a network
 * error.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.SelectionCallbacks;

import java.util.HashMap;

public class DeleteItemPresenter implements RequestHelper.ApiCallback {

    private SelectionCallbacks.SelectionListener view;

    public DeleteItemPresenter(SelectionCallbacks.SelectionListener view) {
        this.view = view;
    }

    public void deleteItem(int id) {
        HashMap<String, Object> params = new HashMap<>();
        // The id is the only field in the body and is boxed as an Integer.
        params.put("id", id);
        RequestHelper.request(true, ApiClient.getApiService().reportImproper(RequestHelper.toRequestBody(params)), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        view.onIndexSelected(result.code == 10000 ? 0 : -1);
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onIndexSelected(-1);
    }

}
