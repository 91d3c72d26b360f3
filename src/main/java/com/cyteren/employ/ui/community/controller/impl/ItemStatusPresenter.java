/*
 * Sends deleteSocial for one item with the signed-in user id and reports 0 or -1 to a
 * PositionListener, together with a caller-supplied position. load stores the position in a field,
 * and the callbacks read it back, so the listener receives the value from the most recent load.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicPositionCallbacks.PositionListener;
import com.cyteren.employ.util.UserPrefs;

public class ItemStatusPresenter implements RequestHelper.ApiCallback {

    private PositionListener view;

    /**
     * 回调时带回的位置
     */
    private int position;


    public ItemStatusPresenter(PositionListener view) {
        this.view = view;
    }

    public void load(int item_id, int position) {
        this.position = position;
        RequestHelper.request(true, ApiClient.getApiService()
                .deleteSocial(UserPrefs.getInstance().getId(), item_id), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which){
            case 0:
                // Only the code is checked and data is ignored: 10000 gives 0 and anything else
                // gives -1.
                view.onPositionChanged(result.code == 10000 ? 0 : -1, position);
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        switch (which){
            case 0:
                view.onPositionChanged(-1, position);
                break;
        }
    }

}
