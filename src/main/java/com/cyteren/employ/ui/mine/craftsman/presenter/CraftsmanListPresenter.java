/*
 * Issues three kinds of request about the signed-in account's shield settings and turns each reply
 * into a call on one ShieldTagCallbacks.Callback. searchByTitle and bindCompany build a parameter
 * map that RequestHelper.toRequestBody wraps, while queryCraftsmen passes its values as plain
 * arguments. All three read the account id from UserPrefs at call time. Both list callbacks get a
 * non-null list, and the binding result is reduced to 0 or -1.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.ShieldTagCallbacks;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each request carries a code that onResult and onError switch on: 0 is the title search, 1
 * the craftsman query and 2 the company binding.
 */
public class CraftsmanListPresenter implements RequestHelper.ApiCallback {

    private ShieldTagCallbacks.Callback view;

    public CraftsmanListPresenter(ShieldTagCallbacks.Callback view) {
        this.view = view;
    }

    /**
     * Sends the title plus the account id under craf_id, and is the only request here that passes
     * false as the first argument.
     */
    public void searchByTitle(String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("craf_id", UserPrefs.getInstance().getId());
        RequestHelper.request(false, ApiClient.getApiService().searchShieldCompanies(RequestHelper.toRequestBody(params)), this, 0);
    }

    /**
     * The query, the account id and the page go to getShieldLikes as separate arguments rather
     * than as a request body, and the reply is routed under code 1.
     */
    public void queryCraftsmen(String query, int page) {
        RequestHelper.request(true, ApiClient.getApiService().getShieldLikes(query, UserPrefs.getInstance().getId(), page), this, 1);
    }

    /**
     * The same account id is sent as account_id here, whereas searchByTitle names it craf_id.
     */
    public void bindCompany(String company) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_name", company);
        params.put("account_id", UserPrefs.getInstance().getId());
        RequestHelper.request(true, ApiClient.getApiService().addShield(RequestHelper.toRequestBody(params)), this, 2);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0:
                // A 10000 reply with null data still falls to the empty-list branch, so the view
                // never sees null: code 10000 with data [a, b] gives onTagsLoaded([a, b]), and
                // code 10000 with no data gives an empty list.
                if (result.code == 10000 && result.data != null) {
                    view.onTagsLoaded((List) result.data);
                } else {
                    view.onTagsLoaded(new ArrayList<>());
                }
                break;
            case 1:
                if (result.code == 10000 && result.data != null) {
                    view.onShieldsLoaded((List) result.data);
                } else {
                    view.onShieldsLoaded(new ArrayList<>());
                }
                break;
            case 2:
                // Only the code matters for the binding: any data in the reply is ignored, and
                // every code other than 10000 gives -1.
                if (result.code == 10000) {
                    view.onCountChanged(0);
                } else {
                    view.onCountChanged(-1);
                }
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        // For each code, an error produces the same value as a rejected reply in onResult, so the
        // view cannot tell a transport failure from a refusal.
        switch (requestCode) {
            case 0:
                view.onTagsLoaded(new ArrayList<>());
                break;
            case 1:
                view.onShieldsLoaded(new ArrayList<>());
                break;
            case 2:
                view.onCountChanged(-1);
                break;
        }
    }
}
