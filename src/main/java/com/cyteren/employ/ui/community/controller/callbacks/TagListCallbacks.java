/*
 * Nests a listener whose only method receives a List of TagBean items.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.TagBean;

import java.util.List;

public class TagListCallbacks {
    public interface TagListListener {
        void onTagsLoaded(List<TagBean> tags);
    }
}
