/*
 * Declares a listener; NextPageRequest passes it the returned status, or -1 on failure.
 */
package com.cyteren.employ.ui.home.callback;

/**
 * 接口回调
 */

public class FollowCallback {

    public interface Listener {
        void onResult(int type);
    }
}
