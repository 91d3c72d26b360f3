package com.cyteren.employ.ui.community.controller.callbacks;

public class FlagCallbacks {
    public interface FlagListener {
        /**
         * Delivers three int flags and a boolean in a single call.
         */
        void onFlagResult(int flag1, int flag2, int flag3, boolean result);
    }
}
