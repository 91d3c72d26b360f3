/*
 * Listener with one callback that receives a selected integer id.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

public class IdCallbacks {
    public interface IdListener {
        void onIdSelected(int id);
    }
}
