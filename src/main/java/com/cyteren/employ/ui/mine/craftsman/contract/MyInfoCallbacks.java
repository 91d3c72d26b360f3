/*
 * Callback interface that receives a loaded MyInfoBean.
 */
package com.cyteren.employ.ui.mine.craftsman.contract;

import com.cyteren.employ.bean.MyInfoBean;

public class MyInfoCallbacks{
    public interface Listener {
        void onMyInfoLoaded(MyInfoBean info);
    }
}
