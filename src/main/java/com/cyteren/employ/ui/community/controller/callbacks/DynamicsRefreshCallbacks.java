/*
 * Nests a listener whose only method receives an ArrayList of DynamicBean items, kept apart from
 * DynamicListCallbacks.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.DynamicBean;

import java.util.ArrayList;

public class DynamicsRefreshCallbacks {
    public interface DynamicsRefreshListener {
        void onDynamicsRefreshed(ArrayList<DynamicBean> dynamics);
    }
}
