/*
 * Loads a FlushCountBean and triggers a flush through two requests, told apart by codes 0 and 1,
 * and reports both to one FlushCountCallbacks.Listener. The load yields the bean or null, and the
 * flush yields a small result code for the view to branch on.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.FlushCountBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.FlushCountCallbacks;

public class FlushCountPresenter implements RequestHelper.ApiCallback {

    private FlushCountCallbacks.Listener view;

    public FlushCountPresenter(FlushCountCallbacks.Listener view) {
        this.view = view;
    }

    public void loadFlushCount() {
        RequestHelper.request(true, ApiClient.getApiService().getFlushCount(), this, 0);
    }

    /**
     * Calls flushResume with no arguments, and its reply is routed by code 1 to onResultCode.
     */
    public void flush() {
        RequestHelper.request(true, ApiClient.getApiService().flushResume(), this, 1);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0:
                // The view must handle null, which arrives on an error, on any code other than
                // 10000, or when data is missing.
                if (result.code == 10000 && result.data != null) {
                    view.onFlushCountLoaded((FlushCountBean) result.data);
                } else {
                    view.onFlushCountLoaded(null);
                }
                break;
            case 1:
                // The reply code maps to three outcomes: 10000 gives 0, 10004 gives 1, and any
                // other code, for example 0, gives -1.
                switch (result.code) {
                    case 10000:
                        view.onResultCode(0);
                        break;
                    case 10004:
                        view.onResultCode(1);
                        break;
                    default:
                        view.onResultCode(-1);
                        break;
                }
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        // A failed flush reports -1, the same as an unknown reply code, so only a 10004 reply
        // produces 1.
        switch (requestCode) {
            case 0:
                view.onFlushCountLoaded(null);
                break;
            case 1:
                view.onResultCode(-1);
                break;
        }
    }
}
