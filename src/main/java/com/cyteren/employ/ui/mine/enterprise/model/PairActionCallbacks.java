/*
 * Two callbacks taking an index pair, one for selection, one for removal.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

public interface PairActionCallbacks {
    void onPairSelected(int firstIndex, int secondIndex);
    void onPairRemoved(int firstIndex, int secondIndex);
}
