/*
 * Claims a coin reward after a share and reports the outcome to a BaseResultActionListener,
 * showing a toast in the two success cases. shareReward chooses one of two endpoints by type and
 * uses request code 1. onResult sends code 10000 to onResultReceived with a reward toast, and code
 * 10003 to onDismiss with a plain success toast. Every other code, and any transport error, goes
 * to onConfirm.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import android.content.Context;
import android.widget.Toast;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.BaseResultActionCallbacks;

public class ShareRewardRequest implements RequestHelper.ApiCallback {

    /**
     * The context is kept only to show the toasts in onResult.
     */
    private Context context;
    private BaseResultActionCallbacks.BaseResultActionListener view;

    public ShareRewardRequest(Context context, BaseResultActionCallbacks.BaseResultActionListener view) {
        this.context = context;
        this.view = view;
    }

    /******************************* 请      求 ******************************/

    public void shareReward(int type) {
        // Type 0 calls getShareCoin, and any other value, such as 1, calls getShareGiftCoin.
        // Unlike the other requests in this package, the first argument here is false.
        RequestHelper.request(false,
                type == 0 ? ApiClient.getApiService().getShareCoin() : ApiClient.getApiService().getShareGiftCoin(),
                this, 1);
    }

    /**************************** 回     调 *****************************/

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000) {
            view.onResultReceived(result);
            // The listener is notified first and the toast is shown second, using the context kept
            // from construction.
            Toast.makeText(context, "分享成功，获得1美贝", Toast.LENGTH_SHORT).show();
        } else if (result.code == 10003) {
            view.onDismiss();
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        } else {
            view.onConfirm();
        }
    }

    @Override
    public void onError(Throwable e, int requestCode) {
        view.onConfirm();
    }
}
