/*
 * Declares a listener that receives a loaded list of craftsman beans.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.CraftsManBean;

import java.util.ArrayList;

/**
 * 接口回调
 */

public class CraftsmanListCallback {

    public interface Listener {
        void onCraftsmenLoaded(ArrayList<CraftsManBean> list);
    }
}
