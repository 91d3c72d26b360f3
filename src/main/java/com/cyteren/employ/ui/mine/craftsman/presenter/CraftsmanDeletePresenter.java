/*
 * Sends a hideResume request for one id and reports the outcome through onProgressChanged: 0 when
 * the reply code is 10000, and -1 for any other code or an error.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.ProgressCallbacks;

public class CraftsmanDeletePresenter implements RequestHelper.ApiCallback {

    private ProgressCallbacks.Listener view;
    /**
     * Holds the id from the latest deleteWork call, and both callbacks pass it back unchanged as
     * the second argument; a later call replaces it.
     */
    private int position;

    public CraftsmanDeletePresenter(ProgressCallbacks.Listener view) {
        this.view = view;
    }

    public void deleteWork(int shieldCid) {
        position = shieldCid;
        RequestHelper.request(true, ApiClient.getApiService().hideResume(shieldCid), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000) {
            view.onProgressChanged(0, position);
        } else {
            view.onProgressChanged(-1, position);
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        view.onProgressChanged(-1, position);
    }
}
