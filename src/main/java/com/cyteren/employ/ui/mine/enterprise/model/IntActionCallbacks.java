/*
 * Two position callbacks: one for an item action, one for removal.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

public class IntActionCallbacks {
    public interface IntActionListener {
        void onItemAction(int position);
        void onItemRemoved(int position);
    }
}
