/*
 * Callback interface that receives a loaded VipInfoBean.
 */
package com.cyteren.employ.ui.mine.craftsman.contract;

import com.cyteren.employ.bean.VipInfoBean;

public class VipInfoCallbacks  {
    public interface Listener {
        void onVipInfoLoaded(VipInfoBean info);
    }
}
