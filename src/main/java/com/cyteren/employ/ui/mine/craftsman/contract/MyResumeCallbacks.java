/*
 * Callback interface that receives a loaded MyResumeBean.
 */
package com.cyteren.employ.ui.mine.craftsman.contract;

import com.cyteren.employ.bean.MyResumeBean;

public class MyResumeCallbacks {
    public interface Listener {
        void onMyResumeLoaded(MyResumeBean info);
    }
}
