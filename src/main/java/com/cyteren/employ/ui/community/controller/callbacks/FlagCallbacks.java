package com.cyteren.employ.ui.community.controller.callbacks;

public class FlagCallbacks {
    public interface FlagListener {
        /**
         * Delivers the flag and, echoed back, the paging arguments of the load that asked for it.
         */
        void onFlagResult(int flag, int pageIndex, int pageSize, boolean isRefresh);
    }
}
