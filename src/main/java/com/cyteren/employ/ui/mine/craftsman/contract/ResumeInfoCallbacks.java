/*
 * Callback pair for loading resume info: one receives a result code, the other the loaded
 * ResumeInfoBean.
 */
package com.cyteren.employ.ui.mine.craftsman.contract;

import com.cyteren.employ.bean.ResumeInfoBean;

public class ResumeInfoCallbacks {
    public interface Listener {
        void onResultCode(int code);
        void onResumeInfoLoaded(ResumeInfoBean info);
    }
}
