/*
 * Callback delivering a changed value as a String.
 */
package com.cyteren.employ.ui.home.adapter2;

public interface ValueListener {

    void onValueChanged(String s);
}
