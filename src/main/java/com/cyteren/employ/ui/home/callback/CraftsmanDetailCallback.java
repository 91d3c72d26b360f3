/*
 * Declares a listener for a craftsman detail plus a status; CraftsmanDetailRequest passes null
 * with a nonzero status on failure.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.CraftsmanDetailBean;

// 接口回调

public class CraftsmanDetailCallback {

    public interface Listener {
        void onCraftsmanDetailLoaded(CraftsmanDetailBean info, int status);
    }
}
