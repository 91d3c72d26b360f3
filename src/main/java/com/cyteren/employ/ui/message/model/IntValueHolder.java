/*
 * Wraps a single int given at construction, with no accessor.
 */
package com.cyteren.employ.ui.message.model;

public class IntValueHolder {
    private int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
