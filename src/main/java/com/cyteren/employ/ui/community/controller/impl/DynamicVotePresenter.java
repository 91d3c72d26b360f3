/*
 * Adds or removes a like on a dynamic for the signed-in user and reports the new counts, together
 * with the bean concerned, to a DynamicNumberListener. like posts id, user id and type 1 to
 * addLove with tag 0, and dislike posts the same to deleteLove with tag 1. Replies with tag 0 go
 * to onDynamicLiked and replies with tag 1 go to onDynamicShared. The dynamic field connects each
 * reply to its bean and is reassigned by the action given to RequestHelper.after.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicNumberCallbacks.DynamicNumberListener;
import com.cyteren.employ.util.UserPrefs;

import java.util.HashMap;

/**
 * 动态点赞、分享
 */

public class DynamicVotePresenter implements RequestHelper.ApiCallback {

    private DynamicNumberListener view;

    public DynamicVotePresenter(DynamicNumberListener view) {
        this.view = view;
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which){
            case 0:
                // Mapping: 10000 with data gives 0, 10004 with data gives 1, and any other code or
                // null data gives -1 with null counts. The bean is passed in every case.
                switch (result.code) {
                    case 10000:
                        if (result.data != null)
                            view.onDynamicLiked(0, (NumberBean) result.data, dynamic);
                        else view.onDynamicLiked(-1, null, dynamic);
                        break;
                    case 10004:
                        if (result.data != null)
                            view.onDynamicLiked(1, (NumberBean) result.data, dynamic);
                        else view.onDynamicLiked(-1, null, dynamic);
                        break;
                    default:
                        view.onDynamicLiked(-1, null, dynamic);
                        break;
                }
                break;

            case 1:
                // The mapping is the same as for tag 0 but goes through onDynamicShared, because
                // dislike sends tag 1.
                switch (result.code) {
                    case 10000:
                        if (result.data != null)
                            view.onDynamicShared(0, (NumberBean) result.data, dynamic);
                        else view.onDynamicShared(-1, null, dynamic);
                        break;
                    case 10004:
                        if (result.data != null)
                            view.onDynamicShared(1, (NumberBean) result.data, dynamic);
                        else view.onDynamicShared(-1, null, dynamic);
                        break;
                    default:
                        view.onDynamicShared(-1, null, dynamic);
                        break;
                }
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        // Errors report -1 with null counts but still pass the bean, so the listener knows which
        // item failed.
        switch (which){
            case 0:
                view.onDynamicLiked(-1, null, dynamic);
                break;
            case 1:
                view.onDynamicShared(-1, null, dynamic);
                break;
        }
    }

    /**
     * Set to the bean of each request just before its callbacks run. The listener therefore
     * receives the bean that the response belongs to.
     */
    private DynamicBean dynamic;

    public void like(DynamicBean dynamic) {
        this.dynamic = dynamic;
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", dynamic.id);
        maps.put("account_id", UserPrefs.getInstance().getId());
        // type is 1 here and 2 in the found presenters, which call the same addLove and deleteLove
        // endpoints.
        maps.put("type", 1);
        RequestHelper.request(true, ApiClient.getApiService().addLove(
                RequestHelper.toRequestBody(maps)), RequestHelper.after(() -> this.dynamic = dynamic, this), 0);
    }

    public void dislike(DynamicBean dynamic) {
        this.dynamic = dynamic;
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", dynamic.id);
        maps.put("account_id", UserPrefs.getInstance().getId());
        maps.put("type", 1);
        // Tag 1 routes the deleteLove reply to onDynamicShared instead of onDynamicLiked.
        RequestHelper.request(true, ApiClient.getApiService().deleteLove(
                RequestHelper.toRequestBody(maps)), RequestHelper.after(() -> this.dynamic = dynamic, this), 1);
    }
}
