/*
 * Listener with one callback reporting a selected integer index.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

public class SelectionCallbacks {
    public interface SelectionListener {
        void onIndexSelected(int index);
    }
}
