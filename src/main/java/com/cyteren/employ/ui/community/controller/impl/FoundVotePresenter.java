/*
 * Adds or removes a like on a discover item for the signed-in user and reports counts, with the
 * FoundBean, to a FoundNumberListener. like posts id, user id and type 2 to addLove with tag 0,
 * and dislike posts the same to deleteLove with tag 1. The replies go to onFoundLiked and
 * onFoundShared. The found field connects each reply to its bean and is reassigned by the action
 * given to RequestHelper.after.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.FoundBean;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.FoundNumberCallbacks.FoundNumberListener;
import com.cyteren.employ.util.UserPrefs;

import java.util.HashMap;

/**
 * 发现点赞、分享
 */

public class FoundVotePresenter implements RequestHelper.ApiCallback {

    private FoundNumberListener view;

    public FoundVotePresenter(FoundNumberListener view) {
        this.view = view;
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which){
            case 0:
                // Mapping: 10000 with data gives 0, 10003 with data gives 1, and any other code or
                // null data gives -1 with null counts.
                switch (result.code) {
                    case 10000:
                        if (result.data != null)
                            view.onFoundLiked(0, (NumberBean) result.data, found);
                        else view.onFoundLiked(-1, null, found);
                        break;
                    case 10003:
                        if (result.data != null)
                            view.onFoundLiked(1, (NumberBean) result.data, found);
                        else view.onFoundLiked(-1, null, found);
                        break;
                    default:
                        view.onFoundLiked(-1, null, found);
                        break;
                }
                break;

            case 1:
                // The mapping is the same as for tag 0 but goes through onFoundShared, because
                // dislike sends tag 1.
                switch (result.code) {
                    case 10000:
                        if (result.data != null)
                            view.onFoundShared(0, (NumberBean) result.data, found);
                        else view.onFoundShared(-1, null, found);
                        break;
                    case 10003:
                        if (result.data != null)
                            view.onFoundShared(1, (NumberBean) result.data, found);
                        else view.onFoundShared(-1, null, found);
                        break;
                    default:
                        view.onFoundShared(-1, null, found);
                        break;
                }
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        // Errors report -1 with null counts and still pass the bean.
        switch (which){
            case 0:
                view.onFoundLiked(-1, null, found);
                break;
            case 1:
                view.onFoundShared(-1, null, found);
                break;
        }
    }

    /**
     * Set to the bean of each request just before its callbacks run, so the listener receives the
     * bean that the response belongs to.
     */
    private FoundBean found;

    public void like(FoundBean found) {
        this.found = found;
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", found.id);
        maps.put("account_id", UserPrefs.getInstance().getId());
        // type 2 is sent here and 1 in DynamicVotePresenter for the same endpoints.
        maps.put("type", 2);
        RequestHelper.request(true, ApiClient.getApiService().addLove(
                RequestHelper.toRequestBody(maps)), RequestHelper.after(() -> this.found = found, this), 0);
    }

    public void dislike(FoundBean found) {
        this.found = found;
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", found.id);
        maps.put("account_id", UserPrefs.getInstance().getId());
        maps.put("type", 2);
        // Tag 1 routes the deleteLove reply to onFoundShared.
        RequestHelper.request(true, ApiClient.getApiService().deleteLove(
                RequestHelper.toRequestBody(maps)), RequestHelper.after(() -> this.found = found, this), 1);
    }
}
