/*
 * Sends one position's id to flushManage and reports the server's code back to the view together
 * with that position. The position is held in a field between loadPosition and the callbacks, so
 * the view gets back the same object it passed in.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.PositionBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.PositionCallbacks;

import java.util.HashMap;

public class PositionDetailPresenter implements RequestHelper.ApiCallback {

    private PositionBean position;
    private PositionCallbacks.PositionListener view;

    public PositionDetailPresenter(PositionCallbacks.PositionListener view) {
        this.view = view;
    }

    public void loadPosition(PositionBean pos) {
        position = pos;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", pos.id);
        RequestHelper.request(true, ApiClient.getApiService().flushManage(RequestHelper.toRequestBody(params)), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        // Codes map to statuses: 10000 to 0, 11000 to 1, 10009 to 2, and anything else to -1, the
        // same -1 a network error gives.
        switch (result.code) {
            case 10000:
                view.onPositionAt(0, position);
                break;
            case 11000:
                view.onPositionAt(1, position);
                break;
            case 10009:
                view.onPositionAt(2, position);
                break;
            default:
                view.onPositionAt(-1, position);
                break;
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onPositionAt(-1, position);
    }

}
