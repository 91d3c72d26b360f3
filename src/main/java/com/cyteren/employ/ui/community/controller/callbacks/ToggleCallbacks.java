/*
 * Nests a listener whose only method receives one boolean toggle value.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

public class ToggleCallbacks {
    public interface ToggleListener {
        void onToggleResult(boolean toggle);
    }
}
