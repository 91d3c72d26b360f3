/*
 * Listener with one callback reporting a selected integer status.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

public class StatusIdCallbacks {
    public interface StatusIdListener {
        void onStatusIdSelected(int status);
    }
}
