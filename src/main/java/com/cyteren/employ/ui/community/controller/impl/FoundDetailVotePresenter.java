/*
 * Adds or removes a like on a discover detail for the signed-in user and reports counts, with the
 * detail bean, to a FoundDetailNumberListener. like and dislike store the bean in the detail field
 * and post id, user id and type 2. addLove is tagged 0 and deleteLove is tagged 1, and their
 * replies go to onFoundDetailLiked and onFoundDetailShared respectively. The callbacks read the
 * detail field at the moment they run.
 */
package com.cyteren.employ.ui.community.controller.impl;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.FoundDetailBean;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.community.controller.callbacks.FoundDetailNumberCallbacks.FoundDetailNumberListener;
import com.cyteren.employ.util.UserPrefs;

import java.util.HashMap;

/**
 * 发现详情点赞、分享
 */

public class FoundDetailVotePresenter implements RequestHelper.ApiCallback {

    private FoundDetailNumberListener view;

    public FoundDetailVotePresenter(FoundDetailNumberListener view) {
        this.view = view;
    }

    @Override
    public void onResult(BaseResult<Object> result, int which) {
        switch (which){
            case 0:
                // Mapping: 10000 with data gives 0, 10003 with data gives 1, and any other code or
                // null data gives -1 with null counts. 10003 is the code checked here, where
                // DynamicVotePresenter checks 10004.
                switch (result.code) {
                    case 10000:
                        if (result.data != null)
                            view.onFoundDetailLiked(0, (NumberBean) result.data, detail);
                        else view.onFoundDetailLiked(-1, null, detail);
                        break;
                    case 10003:
                        if (result.data != null)
                            view.onFoundDetailLiked(1, (NumberBean) result.data, detail);
                        else view.onFoundDetailLiked(-1, null, detail);
                        break;
                    default:
                        view.onFoundDetailLiked(-1, null, detail);
                        break;
                }
                break;
            case 1:
                // The mapping is the same as for tag 0 but is reported through
                // onFoundDetailShared, because dislike sends tag 1.
                switch (result.code) {
                    case 10000:
                        if (result.data != null)
                            view.onFoundDetailShared(0, (NumberBean) result.data, detail);
                        else view.onFoundDetailShared(-1, null, detail);
                        break;
                    case 10003:
                        if (result.data != null)
                            view.onFoundDetailShared(1, (NumberBean) result.data, detail);
                        else view.onFoundDetailShared(-1, null, detail);
                        break;
                    default:
                        view.onFoundDetailShared(-1, null, detail);
                        break;
                }
                break;
        }
    }

    @Override
    public void onError(Throwable t, int which) {
        // Transport errors report -1 with null counts and the stored detail bean.
        switch (which){
            case 0:
                view.onFoundDetailLiked(-1, null, detail);
                break;
            case 1:
                view.onFoundDetailShared(-1, null, detail);
                break;
        }
    }

    /**
     * Holds the bean from the most recent like or dislike call; every callback passes it to the
     * listener.
     */
    private FoundDetailBean detail;

    public void like(FoundDetailBean found) {
        // The bean is set before the request starts. Here this is passed to the request directly,
        // with no RequestHelper.after wrapper.
        detail = found;
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", found.id);
        maps.put("account_id", UserPrefs.getInstance().getId());
        // type 2 matches FoundVotePresenter; the dynamic presenter sends 1 to the same endpoints.
        maps.put("type", 2);
        RequestHelper.request(true, ApiClient.getApiService().addLove(
                RequestHelper.toRequestBody(maps)), this, 0);
    }

    public void dislike(FoundDetailBean found) {
        detail = found;
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", found.id);
        maps.put("account_id", UserPrefs.getInstance().getId());
        maps.put("type", 2);
        RequestHelper.request(true, ApiClient.getApiService().deleteLove(
                RequestHelper.toRequestBody(maps)), this, 1);
    }
}
