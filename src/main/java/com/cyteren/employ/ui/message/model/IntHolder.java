/*
 * Wraps a single int given at construction, with no accessor.
 */
package com.cyteren.employ.ui.message.model;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
