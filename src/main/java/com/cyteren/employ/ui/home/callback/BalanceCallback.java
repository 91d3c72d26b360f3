/*
 * Declares a listener; BalanceRequest passes it the truncated balance, or -1 on failure.
 */
package com.cyteren.employ.ui.home.callback;

/**
 * 接口回调
 */

public class BalanceCallback {

    public interface Listener {
        void onResult(int result);
    }
}
