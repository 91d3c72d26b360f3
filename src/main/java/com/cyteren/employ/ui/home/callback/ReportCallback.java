/*
 * Declares a listener; ReportRequest passes it 0 on success and -1 otherwise.
 */
package com.cyteren.employ.ui.home.callback;

/**
 * 接口回调
 */

public class ReportCallback {

    public interface Listener {
        void onResult(int status);
    }
}
