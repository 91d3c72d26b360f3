/*
 * Declares a listener that receives an enterprise job detail bean together with an integer status.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.EnterpriseJobDetailBean;

// 接口回调

public class EnterpriseJobDetailCallback {

    public interface Listener {
        void onJobDetailLoaded(EnterpriseJobDetailBean info, int status);
    }
}
