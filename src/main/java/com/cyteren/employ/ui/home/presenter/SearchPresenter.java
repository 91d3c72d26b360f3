package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.SearchHotItemEntity;
import com.cyteren.employ.bean.SearchHotListEntity;
import com.cyteren.employ.bean.TagBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.SearchTagsCallback.Listener;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchPresenter implements RequestHelper.ApiCallback {

    /**
     * The task codes tell the two replies apart in the shared callbacks.
     */
    private final static int TASK_LOAD_HOT_SEARCH = 0;
    private final static int TASK_LOAD_TAGS = 1;

    private Listener view;

    public SearchPresenter(Listener view) {
        this.view = view;
    }

    @Override
    public void onResult(BaseResult<Object> result, int what) {
        switch (what) {
            case TASK_LOAD_HOT_SEARCH:
                if (result.code == 10000) {
                    if (result.data == null) {
                        view.onHotSearchLoaded(new ArrayList<>());
                    } else {
                        // Only each tag's name is kept. The tags "a" and "b" become one
                        // SearchHotListEntity holding two items, built with 1 as its first
                        // argument.
                        ArrayList<SearchHotListEntity> data = new ArrayList<>();
                        ArrayList<TagBean> tags = (ArrayList<TagBean>) result.data;
                        ArrayList<SearchHotItemEntity> hotItems = new ArrayList<>();
                        for (TagBean tag : tags) {
                            SearchHotItemEntity hotItem = new SearchHotItemEntity(tag.name);
                            hotItems.add(hotItem);
                        }
                        SearchHotListEntity hotList = new SearchHotListEntity(1, hotItems);
                        data.add(hotList);

                        view.onHotSearchLoaded(data);
                    }
                } else {
                    view.onHotSearchLoaded(new ArrayList<>());
                }
                break;
            case TASK_LOAD_TAGS:
                if (result.code == 10000) {
                    if (result.data == null) {
                        view.onTagsLoaded(new ArrayList<>());
                    } else {
                        // Unchecked cast: a data object that is not an ArrayList throws
                        // ClassCastException here.
                        ArrayList<TagBean> data = (ArrayList<TagBean>) result.data;

                        view.onTagsLoaded(data);
                    }
                } else {
                    view.onTagsLoaded(new ArrayList<>());
                }
                break;
        }
    }

    /**
     * city must not be null, since equals is called on it; key is sent as it is.
     */
    public void loadTags(String city, String key) {
        HashMap<String, Object> map = new HashMap<>();
        city = city.equals("全国") ? "" : city;
        RequestHelper.request(false, ApiClient.getApiService().searchCraftsmanSuggestions(city, key), this, TASK_LOAD_TAGS);
    }

    public void loadHotSearch(String city, boolean showProgress) {
        city = city.equals("全国") ? "" : city;
        // showProgress decides whether a progress indicator is shown for this request; the
        // suggestions request above never shows one.
        RequestHelper.request(showProgress, ApiClient.getApiService().getHotSearchTags(city), this, TASK_LOAD_HOT_SEARCH);
    }

    @Override
    public void onError(Throwable t, int what) {
        switch (what) {
            case TASK_LOAD_HOT_SEARCH:
                // A transport failure still gives the listener a list, only an empty one.
                view.onHotSearchLoaded(new ArrayList<>());
                break;
            case TASK_LOAD_TAGS:
                view.onTagsLoaded(new ArrayList<>());
                break;
        }
    }
}
