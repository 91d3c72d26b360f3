/*
 * Holds a callback interface for an index being selected or removed.
 */
package com.cyteren.employ.ui.community.controller;

public class DynamicsListeners {
    public interface OnIndexChangeListener {
        void onIndexSelected(int index);

        void onIndexRemoved(int index);
    }

}
