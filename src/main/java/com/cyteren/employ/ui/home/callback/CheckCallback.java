/*
 * Declares a listener; CheckStepRequest passes it each check step's key, or -1.
 */
package com.cyteren.employ.ui.home.callback;

/**
 * 接口回调
 */

public class CheckCallback {

    public interface Listener {
        void onResult(int type);
    }
}
