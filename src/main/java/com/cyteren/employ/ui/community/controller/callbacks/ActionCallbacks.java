/*
 * Nests a listener that delivers one integer status. NavigationCallback in DynamicItemActions
 * implements it.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

public class ActionCallbacks {
    public interface ActionListener {
        void onActionSelected(int action);
    }
}
