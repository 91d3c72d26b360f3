/*
 * Callbacks a pull-to-refresh header implements to show drag progress, refreshing, success, reset
 * and idle states.
 */
package com.cyteren.employ.ui.message.irecyclerview;

public interface RefreshHeader {

    void onRefreshing();

    void onPull(boolean isDragging, int pullOffset, int heightHeader);

    void onReset(boolean isIdle, boolean isDragging, int pullOffset);

    void onStart();

    void onSuccess();

    void onIdle();

}
