/*
 * Declares a listener that receives one loaded enterprise detail bean.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.EnterpriseDetailBean;

// 接口回调

public class EnterpriseDetailCallback {

    public interface Listener {
        void onEnterpriseLoaded(EnterpriseDetailBean info);
    }
}
