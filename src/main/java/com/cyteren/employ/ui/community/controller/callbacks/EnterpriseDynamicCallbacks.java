/*
 * Nests a listener interface whose only method receives one EnterpriseDynamicDetailBean object.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.EnterpriseDynamicDetailBean;

public class EnterpriseDynamicCallbacks {
    public interface EnterpriseDynamicListener {
        void onEnterpriseDynamicLoaded(EnterpriseDynamicDetailBean enterpriseDynamic);
    }
}
