/*
 * Sends like and unlike requests for a video post and reports each outcome to a LoveListener. love
 * and cancelLove build the same request body and tag their request with 0 or 1; onResult and
 * onError pass that tag to report, which routes to onLove or onCancelLove. The bean of the call is
 * stored in a field and handed back with the report.
 */
package com.cyteren.employ.ui.tiktok.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.TikTokBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.tiktok.callbacks.LoveCallbacks;
import com.cyteren.employ.util.UserPrefs;

import java.util.HashMap;

/**
 * Likes and unlikes a video post (type 1, as for other posts). Code 10000 reports 0, 10004 reports
 * 1, each with the returned count; no data or a failure reports -1.
 */
public class LovePresenter implements RequestHelper.ApiCallback {

    private LoveCallbacks.LoveListener view;
    private TikTokBean bean;

    public LovePresenter(LoveCallbacks.LoveListener view) {
        this.view = view;
    }

    public void love(TikTokBean bean) {
        this.bean = bean;
        RequestHelper.request(true, ApiClient.getApiService().addLove(body(bean)), RequestHelper.after(() -> this.bean = bean, this), 0);
    }

    public void cancelLove(TikTokBean bean) {
        this.bean = bean;
        RequestHelper.request(true, ApiClient.getApiService().deleteLove(body(bean)), RequestHelper.after(() -> this.bean = bean, this), 1);
    }

    private okhttp3.RequestBody body(TikTokBean bean) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", bean.getId());
        maps.put("account_id", UserPrefs.getInstance().getId());
        // Both requests send the same three fields; only the endpoint and the request tag differ.
        maps.put("type", 1);
        return RequestHelper.toRequestBody(maps);
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        int code = -1;
        // A success code with null data still ends as -1, so worked through: code 10004 with data
        // reports 1, while code 10000 with null data reports -1 with a null NumberBean.
        if (result.data != null && (result.code == 10000 || result.code == 10004)) {
            code = result.code == 10000 ? 0 : 1;
        }
        // The cast is made only when code is not -1, which by the check above means data is
        // non-null.
        report(which, code, code == -1 ? null : (NumberBean) result.data);
    }

    @Override
    public void onError(Throwable t, int which) {
        report(which, -1, null);
    }

    /**
     * which is the tag given when the request was sent: 0 goes to onLove, any other value to
     * onCancelLove.
     */
    private void report(int which, int code, NumberBean numberBean) {
        if (which == 0) {
            view.onLove(code, numberBean, bean);
        } else {
            view.onCancelLove(code, numberBean, bean);
        }
    }
}
