/*
 * Nests a listener whose only method receives an ArrayList of FoundSceneItemBean items.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.FoundSceneItemBean;

import java.util.ArrayList;

public class FoundSceneCallbacks {
    public interface FoundSceneListener {
        void onFoundScenesLoaded(ArrayList<FoundSceneItemBean> sceneItemBeans);
    }
}
