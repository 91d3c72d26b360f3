/*
 * Nests a listener whose only method receives a single boolean result.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

public class BooleanCallbacks {
    public interface BooleanListener {
        void onBooleanResult(boolean result);
    }
}
