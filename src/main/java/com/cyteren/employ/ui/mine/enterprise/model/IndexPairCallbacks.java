/*
 * Top-level interface reporting two integer positions together in one callback.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

public interface IndexPairCallbacks {
    void onIndexPairSelected(int foundPosition, int deletedPosition);
}
