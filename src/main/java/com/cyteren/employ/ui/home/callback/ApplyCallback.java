/*
 * Declares a listener; ApplicationRequest sends it 0, 1, 2 or -1 depending on the server reply.
 */
package com.cyteren.employ.ui.home.callback;

/**
 * 接口回调
 */

public class ApplyCallback {
    public interface Listener {
        void onResult(int result);
    }
}
