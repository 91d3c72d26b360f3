/*
 * Serves two search-page lists with one view: request 0 loads hot searches for a city, and request
 * 1 loads keyword suggestions. Both loaders first turn the "全国" city into an empty string.
 * Hot-search replies are reshaped into one grouped entry for the view, while suggestion replies
 * pass through as the parsed list. Every failure path yields an empty list.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.SearchHotItemEntity;
import com.cyteren.employ.bean.SearchHotListEntity;
import com.cyteren.employ.bean.TagBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.HotSearchCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchHotPresenter implements RequestHelper.ApiCallback {
    private HotSearchCallback.Listener view;

    public SearchHotPresenter(HotSearchCallback.Listener view) {
        this.view = view;
    }

    public void loadHotSearches(String city, boolean showLoading) {
        // "全国" (nationwide) means no city filter
        if (city.equals("全国")) {
            city = "";
        }

        RequestHelper.request(showLoading, ApiClient.getApiService().getEnterpriseHotSearch(city), this, 0);
    }

    public void loadTags(String city, String keyword) {
        // Same city rule as loadHotSearches; city must be non-null because equals is called on it.
        if (city.equals("全国")) {
            city = "";
        }

        // False is passed in the flag slot other loaders fill from showLoading, so suggestion
        // lookups always run with that flag off.
        RequestHelper.request(false, ApiClient.getApiService().searchEnterpriseSuggestions(city, keyword), this, 1);
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        switch(requestCode) {
            case 0:
                this.view.onHotSearchLoaded(new ArrayList());
                return;
            case 1:
                this.view.onTagsLoaded(new ArrayList());
                return;
            default:
        }
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch(requestCode) {
            case 0:
                ArrayList hotList;
                if (result.code == 10000) {
                    if (result.data != null) {
                        // Each TagBean's name becomes a SearchHotItemEntity, and all items go into
                        // one SearchHotListEntity built with first argument 1. For example, tags
                        // a, b and c give an outer list holding one entry with three items.
                        hotList = new ArrayList();
                        ArrayList tags = (ArrayList)result.data;
                        ArrayList items = new ArrayList();
                        Iterator iterator = tags.iterator();

                        while(iterator.hasNext()) {
                            // Every element must be a TagBean, or the cast throws.
                            items.add(new SearchHotItemEntity(((TagBean)iterator.next()).name));
                        }

                        hotList.add(new SearchHotListEntity(1, items));
                    } else {
                        hotList = new ArrayList();
                    }
                } else {
                    // Failure gives an empty outer list, not a group with no items.
                    hotList = new ArrayList();
                }

                this.view.onHotSearchLoaded(hotList);
                return;
            case 1:
                ArrayList tagList;
                if (result.code == 10000) {
                    if (result.data != null) {
                        tagList = (ArrayList)result.data;
                        this.view.onTagsLoaded(tagList);
                        return;
                    }

                    tagList = new ArrayList();
                } else {
                    tagList = new ArrayList();
                }

                this.view.onTagsLoaded(tagList);
                return;
            default:
        }
    }
}
