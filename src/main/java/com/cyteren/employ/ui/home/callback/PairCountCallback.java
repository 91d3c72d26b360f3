/*
 * Declares a listener that receives two integer counts in a single call.
 */
package com.cyteren.employ.ui.home.callback;

/**
 * 接口回调
 */

public class PairCountCallback {

    public interface Listener {
        void onPairResult(int count1, int count2);
    }
}
