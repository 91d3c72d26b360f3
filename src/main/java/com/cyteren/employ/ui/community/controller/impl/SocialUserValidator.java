/*
 * Asks the server whether the current user, identified by the id and type held in UserPrefs,
 * passes a social check, and reports the outcome as an integer flag to a FlagListener. load stores
 * its paging arguments in fields before sending the request, and every callback passes those
 * fields back unchanged, so the listener can continue the page request that waited on the check. A
 * flag of -1 covers both a non-10000 reply and a failed call.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.FlagCallbacks;
import com.cyteren.employ.util.UserPrefs;

public class SocialUserValidator implements RequestHelper.ApiCallback {

    /**
     * Paging state captured by load and returned with each flag; a second load before the first
     * reply arrives overwrites these values.
     */
    private int pageIndex;
    private int pageSize;
    private boolean isRefresh;
    private FlagCallbacks.FlagListener listener;

    public SocialUserValidator(FlagCallbacks.FlagListener listener) {
        this.listener = listener;
    }

    public void load(int pageIndex, int pageSize, boolean isRefresh) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.isRefresh = isRefresh;
        RequestHelper.request(true, ApiClient.getApiService().validateSocialUser(UserPrefs.getInstance().getId(), UserPrefs.getInstance().getType()), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestId) {
        // Code 10000 with non-null data is the only path that yields flags 1 or 2; data is cast to
        // String before matching.
        if (result.code == 10000 && result.data != null) {
            // any other flag value is ignored
            switch ((String) result.data) {
                case "1":
                    listener.onFlagResult(1, pageIndex, pageSize, isRefresh);
                    break;
                case "2":
                    listener.onFlagResult(2, pageIndex, pageSize, isRefresh);
                    break;
            }
        } else
            listener.onFlagResult(-1, pageIndex, pageSize, isRefresh);
    }

    @Override
    public void onError(Throwable error, int requestId) {
        // A transport failure is reported exactly like a rejected code, as flag -1 with the stored
        // paging values.
        listener.onFlagResult(-1, pageIndex, pageSize, isRefresh);
    }
}
