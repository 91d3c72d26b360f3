/*
 * Callback that reports progress as a total and a completed count.
 */
package com.cyteren.employ.ui.mine.craftsman.contract;

public class ProgressCallbacks {
    public interface Listener {
        void onProgressChanged(int total, int completed);
    }
}
