/*
 * Listener with one callback reporting a field number and its new text.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

public class TextChangeCallbacks {
    public interface TextChangeListener {
        void onFieldChanged(int field, String text);
    }
}
