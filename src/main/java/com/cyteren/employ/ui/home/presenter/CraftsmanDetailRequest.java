/*
 * Loads one craftsman's detail by user id and passes it, with a status code, to a
 * CraftsmanDetailCallback listener. The same request can also record a resume view: when isRecord
 * is 0, an act marker and the send id are added to the parameters. Only replies tagged 0 are
 * handled, which is the tag used by the single request method.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CraftsmanDetailBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.CraftsmanDetailCallback;

import java.util.HashMap;

/**
 * 请求API
 */

public class CraftsmanDetailRequest implements RequestHelper.ApiCallback {

    private CraftsmanDetailCallback.Listener callback;

    public CraftsmanDetailRequest(CraftsmanDetailCallback.Listener callback) {
        this.callback = callback;
    }

    public void recordResumeView(int uid, int isRecord, int sendId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", uid);
        // With isRecord 0 the map holds id, act and send_id; any other value sends id alone.
        if (isRecord == 0) {
            params.put("act", "see_resume");
            params.put("send_id", sendId);
        }
        RequestHelper.request(false, ApiClient.getApiService().getCraftsmanDetail(params), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> data, int type) {
        if (type == 0) {
            // Status 0 always comes with a non-null bean. Code 10000 with null data falls through
            // to the switch and ends as -1.
            if (data.code == 10000 && data.data != null) {
                callback.onCraftsmanDetailLoaded((CraftsmanDetailBean) data.data, 0);
            } else {
                switch (data.code) {
                    // Server code 10004 maps to status 1 and 10005 maps to status 2, each with a
                    // null bean.
                    case 10004:
                        callback.onCraftsmanDetailLoaded(null, 1);
                        break;

                    case 10005:
                        callback.onCraftsmanDetailLoaded(null, 2);
                        break;

                    default:
                        callback.onCraftsmanDetailLoaded(null, -1);
                        break;
                }
            }
        }
    }

    @Override
    public void onError(Throwable e, int type) {
        if (type == 0) {
            callback.onCraftsmanDetailLoaded(null, -1);
        }
    }
}
