/*
 * Declares a listener with two hooks, each receiving one boolean flag.
 */
package com.cyteren.employ.ui.home.callback;

/**
 * 接口回调
 */

public class ToggleCallback {

    public interface Listener {
        void onToggled(boolean isOpen);
        void onUntoggled(boolean isClose);
    }
}
