/*
 * Nests a listener that receives a TopicsDetailBean along with an integer position.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.TopicsDetailBean;

public class TopicsDetailCallbacks {
    public interface TopicsDetailListener {
        void onTopicsDetailLoaded(TopicsDetailBean topics, int position);
    }
}
