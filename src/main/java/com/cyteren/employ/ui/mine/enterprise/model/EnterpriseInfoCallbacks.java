/*
 * Single callback that hands one EnterpriseInfoBean to the class implementing the listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.EnterpriseInfoBean;

public class EnterpriseInfoCallbacks {
    public interface EnterpriseInfoListener {
        void onEnterpriseInfo(EnterpriseInfoBean bean);
    }
}
