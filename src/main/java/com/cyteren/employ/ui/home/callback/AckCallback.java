/*
 * Declares a listener that hands a single integer result back to its caller.
 */
package com.cyteren.employ.ui.home.callback;

/**
 * 接口回调
 */

public class AckCallback {

    public interface Listener {
        void onResult(int result);
    }
}
