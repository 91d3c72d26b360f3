/*
 * Searches enterprises by page, city and keyword and reports the matches through
 * onEnterprisesLoaded. searchEnterprises issues request 0, and both callbacks answer it with a
 * list. The list is the parsed data when the code is 10000 and data is present, and empty
 * otherwise.
 */
package com.cyteren.employ.ui.home.presenter;

import android.text.TextUtils;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.EnterpriseSearchEntity;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.EnterpriseListCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class EnterpriseSearchPresenter implements RequestHelper.ApiCallback {
    private EnterpriseListCallback.Listener view;

    public EnterpriseSearchPresenter(EnterpriseListCallback.Listener view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        switch(requestCode) {
            case 0:
                this.view.onEnterprisesLoaded(new ArrayList());
                return;
            default:
        }
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch(requestCode) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    this.view.onEnterprisesLoaded((ArrayList)result.data);
                    return;
                }

                this.view.onEnterprisesLoaded(new ArrayList());
            default:
        }
    }

    public void searchEnterprises(EnterpriseSearchEntity entity, boolean showLoading) {
        HashMap params = new HashMap();
        params.put("page", entity.page);
        String city;
        // A null or empty city is sent as an empty string, so the city key is always present in
        // the map.
        if (!TextUtils.isEmpty(entity.city)) {
            city = entity.city;
        } else {
            city = "";
        }

        params.put("city", city);
        // key is put as given; unlike city it is not normalised, so a null keyword stays null in
        // the map.
        params.put("key", entity.key);
        RequestHelper.request(showLoading, ApiClient.getApiService().searchEnterprises(params), this, 0);
    }
}
