/*
 * Nests a listener that delivers one integer. DeleteCallback in DynamicItemActions implements it.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

public class IndexCallbacks {
    public interface IndexListener {
        void onIndexSelected(int index);
    }
}
