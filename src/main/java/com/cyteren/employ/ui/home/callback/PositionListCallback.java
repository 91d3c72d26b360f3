/*
 * Declares a listener that receives a loaded list of position beans.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.PositionBean;

import java.util.ArrayList;

// 岗位列表回调

public class PositionListCallback {

    public interface Listener {
        void onPositionsLoaded(ArrayList<PositionBean> list);
    }
}
