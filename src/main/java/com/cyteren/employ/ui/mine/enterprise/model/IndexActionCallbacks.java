/*
 * Listener with three integer callbacks, for approved, rejected and pending outcomes.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

public class IndexActionCallbacks {
    public interface IndexActionListener {
        void onApproved(int agreed);
        void onRejected(int rejected);
        void onPending(int index);
    }
}
