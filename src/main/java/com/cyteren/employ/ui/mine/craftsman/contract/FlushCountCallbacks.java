/*
 * Callback pair for loading the flush count: one receives a result code, the other the loaded
 * FlushCountBean.
 */
package com.cyteren.employ.ui.mine.craftsman.contract;

import com.cyteren.employ.bean.FlushCountBean;

public class FlushCountCallbacks {
    public interface Listener {

        void onResultCode(int code);

        void onFlushCountLoaded(FlushCountBean info);
    }
}
