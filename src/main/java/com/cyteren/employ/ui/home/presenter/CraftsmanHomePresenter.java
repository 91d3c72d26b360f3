package com.cyteren.employ.ui.home.presenter;

import android.text.TextUtils;

import com.cyteren.employ.bean.BannerBean;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CraftsmanHomeBean;
import com.cyteren.employ.bean.CraftsmanSearchEntity;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.HomeDataCallback.Listener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter for the craftsman home screen. loadHome fetches banners and searchCraftsmen fetches
 * the craftsman list. The task code routes each reply in onResult and onError.
 */
public class CraftsmanHomePresenter implements RequestHelper.ApiCallback {

    /**
     * Task codes tag each request so that the shared callbacks can tell the replies apart, which
     * means the two values must stay distinct.
     */
    private final static int TASK_LOAD_BANNER = 0;
    private final static int TASK_LOAD_CRAFTSMEN = 1;

    private Listener view;

    public CraftsmanHomePresenter(Listener view) {
        this.view = view;
    }

    public void loadHome() {
        // Passing false shows no progress indicator for the banner request.
        RequestHelper.request(false, ApiClient.getApiService().getCraftsmanBanners(), this, TASK_LOAD_BANNER);
    }

    @Override
    public void onResult(BaseResult<Object> result, int what) {
        switch (what) {
            case TASK_LOAD_BANNER:
                // Any code other than 10000 is handled the same as an empty reply.
                if (result.code == 10000) {
                    if (result.data == null) {
                        view.onBannersLoaded(new ArrayList<>());
                    } else {
                        // Unchecked cast: the element type is not verified, and a data object that
                        // is not an ArrayList throws ClassCastException here.
                        ArrayList<BannerBean> data = (ArrayList<BannerBean>) result.data;
                        view.onBannersLoaded(data);
                    }
                } else {
                    view.onBannersLoaded(new ArrayList<>());
                }
                break;
            case TASK_LOAD_CRAFTSMEN:
                if (result.code == 10000) {
                    if (result.data == null) {
                        // Here onStatus comes before the list, while the data branch below calls
                        // them the other way round.
                        view.onStatus(-1);
                        view.onCraftsmenLoaded(new ArrayList<>());
                    } else {
                        CraftsmanHomeBean data = (CraftsmanHomeBean) result.data;
                        view.onCraftsmenLoaded(data.resume);
                        // The certify field of the reply is what the listener receives as its
                        // status.
                        view.onStatus(data.certify);
                    }
                } else {
                    view.onStatus(-1);
                    view.onCraftsmenLoaded(new ArrayList<>());
                }
                break;
        }
    }

    /**
     * Builds the query map from the search entity. city is sent as "" when it is null or empty,
     * and recommend 0/1/2 becomes "recommend"/"hot"/"new", with any other value leaving the key
     * out. Age and salary bounds are sent only when they are ≥ 0, so -1 leaves a bound open. For
     * example, recommend 1, min_age -1 and max_age 40 send recommend=hot and max_age=40, with no
     * min_age.
     */
    public void searchCraftsmen(CraftsmanSearchEntity entity, boolean showProgress) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", entity.page);
        map.put("city", TextUtils.isEmpty(entity.city) ? "" : entity.city);
        map.put("hope_job", entity.hope_job);
        switch (entity.recommend) {
            case 0:
                map.put("recommend", "recommend");
                break;
            case 1:
                map.put("recommend", "hot");
                break;
            case 2:
                map.put("recommend", "new");
                break;
        }
        if (entity.min_age >= 0) {
            map.put("min_age", entity.min_age);
        }
        if (entity.max_age >= 0) {
            map.put("max_age", entity.max_age);
        }
        if (entity.max_age >= 0) {
            map.put("max_age", entity.max_age);
        }
        if (entity.min_salary >= 0) {
            map.put("min_salary", entity.min_salary);
        }
        if (entity.min_salary >= 0) {
            map.put("min_salary", entity.min_salary);
        }
        if (entity.max_salary >= 0) {
            map.put("max_salary", entity.max_salary);
        }
        // The reply comes back in onResult or onError tagged TASK_LOAD_CRAFTSMEN, and showProgress
        // decides whether a progress indicator is shown.
        RequestHelper.request(showProgress, ApiClient.getApiService().getCraftsmanHome(map), this, TASK_LOAD_CRAFTSMEN);
    }

    /**
     * Mirrors the error branch of onResult, so the view always gets a list and, for craftsmen,
     * status -1.
     */
    @Override
    public void onError(Throwable t, int what) {
        switch (what) {
            case TASK_LOAD_BANNER:
                view.onBannersLoaded(new ArrayList<>());
                break;
            case TASK_LOAD_CRAFTSMEN:
                view.onCraftsmenLoaded(new ArrayList<>());
                view.onStatus(-1);
                break;
        }
    }

}
