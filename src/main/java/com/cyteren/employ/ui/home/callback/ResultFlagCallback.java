/*
 * Declares a listener; FollowStateRequest passes it true only for server code 10000.
 */
package com.cyteren.employ.ui.home.callback;

/**
 * 接口回调
 */

public class ResultFlagCallback {

    public interface Listener {
        void onFlagResult(boolean result);
    }
}
