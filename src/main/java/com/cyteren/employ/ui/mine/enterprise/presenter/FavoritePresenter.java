/*
 * Loads one page of collected companies for the stored user id and hands the list to the view. A
 * non-success code, missing data or a network error gives the view a new empty list instead of
 * null, so it can always iterate the result.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.FansEnterpriseCallbacks;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class FavoritePresenter implements RequestHelper.ApiCallback {

    private FansEnterpriseCallbacks.FansEnterpriseListener view;

    public FavoritePresenter(FansEnterpriseCallbacks.FansEnterpriseListener view) {
        this.view = view;
    }

    /**
     * 加载粉企列表
     */
    public void loadFavorites(int index) {
        // index is passed straight through, and the user id is read from UserPrefs at call time.
        RequestHelper.request(true, ApiClient.getApiService().getCollectedCompanies(index, UserPrefs.getInstance().getId()), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            view.onFansEnterprisesLoaded((List) result.data);
        } else {
            view.onFansEnterprisesLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onFansEnterprisesLoaded(new ArrayList<>());
    }

}
