/*
 * Nests a listener whose only method receives an ArrayList of DynamicBean items.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.DynamicBean;

import java.util.ArrayList;

public class DynamicListCallbacks {
    public interface DynamicListListener {
        void onDynamicsLoaded(ArrayList<DynamicBean> dynamics);
    }
}
