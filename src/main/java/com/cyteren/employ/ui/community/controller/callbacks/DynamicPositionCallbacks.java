/*
 * Nests a listener that receives a pair of integers named from and to.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

public class DynamicPositionCallbacks {
    public interface PositionListener {
        void onPositionChanged(int from, int to);
    }
}
