/*
 * Declares a listener with two hooks: one for a list of tag beans and one for a list of hot-search
 * entries.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.SearchHotListEntity;
import com.cyteren.employ.bean.TagBean;

import java.util.ArrayList;

public class HotSearchCallback {

    public interface Listener {
        void onTagsLoaded(ArrayList<TagBean> list);
        void onHotSearchLoaded(ArrayList<SearchHotListEntity> list);
    }
}
