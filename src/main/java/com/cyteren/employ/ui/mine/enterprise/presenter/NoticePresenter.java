/*
 * Loads the concerned-craftsmen list filtered by status and forwards it to the view in one
 * onConcernCraftsmenLoaded call per reply. A non-success code, null data or a network error is
 * replaced by a new empty list.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.ConcernCraftsmanCallbacks;

import java.util.ArrayList;
import java.util.List;

public class NoticePresenter implements RequestHelper.ApiCallback {

    private ConcernCraftsmanCallbacks.ConcernCraftsmanListener view;

    public NoticePresenter(ConcernCraftsmanCallbacks.ConcernCraftsmanListener view) {
        this.view = view;
    }

    /**
     * 加载通告列表
     */
    public void loadNotices(int status) {
        // status is passed straight through; unlike FavoritePresenter and FollowerPresenter, no
        // stored user id is attached here.
        RequestHelper.request(true, ApiClient.getApiService().getConcernCraftsmen(status), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onConcernCraftsmenLoaded((List) result.data);
        } else {
            view.onConcernCraftsmenLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onConcernCraftsmenLoaded(new ArrayList<>());
    }

}
