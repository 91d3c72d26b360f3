/*
 * Declares a listener; ShieldRequest passes it the check key and the shield id, or -1 for both.
 */
package com.cyteren.employ.ui.home.callback;

/**
 * 接口回调
 */

public class ShieldCallback {

    public interface Listener {
        void onPairResult(int shieldType, int shieldId);
    }
}
