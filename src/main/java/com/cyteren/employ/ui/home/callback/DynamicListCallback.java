/*
 * Declares a listener that receives a loaded list of dynamic beans.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.DynamicBean;

import java.util.ArrayList;

// 动态列表回调

public class DynamicListCallback {

    public interface Listener {
        void onDynamicsLoaded(ArrayList<DynamicBean> list);
    }
}
