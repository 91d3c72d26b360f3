/*
 * Both order methods store the platform, build the same four-field body and choose the endpoint by
 * userType; request code 0 marks Alipay and 1 WeChat. Every outcome hands back the stored
 * platform, and a non-10000 code, null data or a transport error goes to onErrorReceived. Only one
 * platform field is kept, so a second order started before the first one answers overwrites it,
 * and both replies then report the second platform.
 */
package com.cyteren.employ.ui.message.presenter;

import android.app.Activity;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.ui.message.callback.EntityCallbacks;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Asks the backend for a payment order: an enterprise (userType 1) through the company endpoints,
 * a craftsman through the craftsman ones. The screen then hands the order to ShareManager: an
 * Alipay order arrives in onResultWithError, a WeChat one in onResultWithFailure.
 */
public class PayPresenter implements RequestHelper.ApiCallback {

    private EntityCallbacks.EntityResultListener view;
    /**
     * Platform of the latest order request, passed back with every callback.
     */
    private Platform platform;

    public PayPresenter(Activity activity, EntityCallbacks.EntityResultListener view) {
        this.view = view;
    }

    public void createAliPayOrder(Platform platform, String price, int id, String name, int coins, int userType) {
        this.platform = platform;
        RequestBody body = body(price, id, name, coins);
        // userType 1 selects the company endpoint; any other value, including 0 or a negative
        // number, selects the craftsman one.
        RequestHelper.request(true, userType == 1 ? ApiClient.getApiService().payAlipay(body)
                : ApiClient.getApiService().payCraftsmanAlipay(body), this, 0);
    }

    public void createWeChatPayOrder(Platform platform, String price, int id, String name, int coins, int userType) {
        this.platform = platform;
        RequestBody body = body(price, id, name, coins);
        RequestHelper.request(true, userType == 1 ? ApiClient.getApiService().payCompanyWechat(body)
                : ApiClient.getApiService().payCraftsmanWechat(body), this, 1);
    }

    private RequestBody body(String price, int id, String name, int coins) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("price", price);
        maps.put("id", id);
        maps.put("name", name);
        // The coin count is sent under the key coin_num.
        maps.put("coin_num", coins);
        return RequestHelper.toRequestBody(maps);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        // A reply with code 10000 but no data also counts as a failure.
        if (result.code != 10000 || result.data == null) {
            view.onErrorReceived(platform);
        } else if (requestCode == 0) {
            view.onResultWithError(result, platform);
        } else {
            view.onResultWithFailure(result, platform);
        }
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        view.onErrorReceived(platform);
    }
}
