/*
 * Sends the current account's cover image list to the cover-update endpoint and reports the
 * outcome to a StringListListener. The three submit methods build the same parameters and differ
 * only in the request code (0, 1 or 2) they pass to RequestHelper.request. onResult and onError
 * switch on that code to call onItemsAdded, onItemsReplaced or onItemsRemoved. The list from the
 * latest submit is kept in a field and handed back in the callback, so overlapping submits share
 * it and a reply carries whichever list was stored last.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.google.gson.Gson;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.StringListCallbacks;
import com.cyteren.employ.util.UserPrefs;

import java.util.HashMap;
import java.util.List;

public class CoverUploader implements RequestHelper.ApiCallback {

    // 图片集合
    private List<String> covers;
    // 结果回调，按请求码区分三种提交
    private StringListCallbacks.StringListListener view;

    public CoverUploader(StringListCallbacks.StringListListener view) {
        this.view = view;
    }

    /*********************** 回    调 ********************************/

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0:
                // Server code 10000 becomes status 0 and any other code becomes -1; the same
                // mapping is used for all three request codes.
                view.onItemsAdded(result.code == 10000 ? 0 : -1, covers);
                break;

            case 1:
                view.onItemsReplaced(result.code == 10000 ? 0 : -1, covers);
                break;

            case 2:
                view.onItemsRemoved(result.code == 10000 ? 0 : -1, covers);
                break;

        }
    }

    @Override
    public void onError(Throwable e, int requestCode) {
        switch (requestCode) {
            case 0:
                // Transport errors always report -1, together with the most recently stored list.
                view.onItemsAdded(-1, covers);
                break;

            case 1:
                view.onItemsReplaced(-1, covers);
                break;

            case 2:
                view.onItemsRemoved(-1, covers);
                break;

        }
    }

    /***************************** 请    求 *************************/

    // 提交封面图片，请求码 2
    public void submitCoverStep(List<String> covers) {
        // Stored before the request so the callback can hand back the same list; a later submit
        // overwrites it.
        this.covers = covers;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", UserPrefs.getInstance().getId());
        // An empty list is sent as an empty string, not as a JSON array; otherwise Gson turns a
        // list such as a.jpg, b.jpg into the string ["a.jpg","b.jpg"].
        if (covers.size() == 0) {
            params.put("cover", "");
        } else {
            params.put("cover", new Gson().toJson(covers));
        }
        // Request code 2 sends the reply to onItemsRemoved.
        RequestHelper.request(true,
                ApiClient.getApiService().updateCover(RequestHelper.toRequestBody(params)),
                this, 2);
    }

    // 提交封面图片，请求码 1
    public void submitCoverDraft(List<String> covers) {
        this.covers = covers;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", UserPrefs.getInstance().getId());
        if (covers.size() == 0) {
            params.put("cover", "");
        } else {
            params.put("cover", new Gson().toJson(covers));
        }
        // Request code 1 sends the reply to onItemsReplaced.
        RequestHelper.request(true,
                ApiClient.getApiService().updateCover(RequestHelper.toRequestBody(params)),
                this, 1);
    }

    // 提交封面图片，请求码 0
    public void submitCover(List<String> covers) {
        this.covers = covers;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", UserPrefs.getInstance().getId());
        if (covers.size() == 0) {
            params.put("cover", "");
        } else {
            params.put("cover", new Gson().toJson(covers));
        }
        // Request code 0 sends the reply to onItemsAdded.
        RequestHelper.request(true,
                ApiClient.getApiService().updateCover(RequestHelper.toRequestBody(params)),
                this, 0);
    }

}
