/*
 * Callbacks for paged shield loading: one receives the total with the next page number, the other
 * loaded shields flagged by isAppend.
 */
package com.cyteren.employ.ui.mine.craftsman.contract;

import com.cyteren.employ.bean.ShieldBean;

import java.util.List;

public class ShieldListCallbacks {
    public interface Listener {
        void onPageChanged(int total, int nextPage);
        void onShieldsLoaded(List<ShieldBean> shields, boolean isAppend);
    }
}
