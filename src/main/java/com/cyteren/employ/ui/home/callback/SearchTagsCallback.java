/*
 * Declares a listener with two hooks, one for tag beans and one for hot-search entries; it has the
 * same shape as HotSearchCallback.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.SearchHotListEntity;
import com.cyteren.employ.bean.TagBean;

import java.util.ArrayList;

/**
 * @className: SearchTagsCallback
 */
public class SearchTagsCallback {

    public interface  Listener {
        void onTagsLoaded(ArrayList<TagBean> list);
        void onHotSearchLoaded(ArrayList<SearchHotListEntity> list);
    }
}
