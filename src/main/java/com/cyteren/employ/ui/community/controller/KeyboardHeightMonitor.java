/*
 * Detects the soft keyboard by watching the visible height of an activity's window. The
 * constructor registers a global layout listener on the decor view. Each layout pass compares the
 * visible frame height with the last accepted one. A drop of more than 200 pixels is reported as
 * shown and a rise of more than 200 as hidden, each with the difference. detach unregisters the
 * listener.
 */
package com.cyteren.employ.ui.community.controller;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightMonitor {

    private View decorView;
    private KeyboardLayoutListener layoutListener;
    /**
     * Zero means no baseline yet, so the first layout pass only records its height.
     */
    private int lastHeight = 0;
    private KeyboardListener keyboardListener;

    public KeyboardHeightMonitor(Activity activity) {
        layoutListener = new KeyboardLayoutListener();
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void detach() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        if (keyboardListener != null) keyboardListener = null;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    private class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int bottom = r.height();
            System.out.println(bottom + "");
            if (lastHeight == 0) {
                lastHeight = bottom;
                return;
            }

            if (lastHeight == bottom) {
                return;
            } else if (lastHeight - bottom > 200) {
                if (keyboardListener != null)
                    keyboardListener.onKeyboardShown(lastHeight - bottom);
            } else if (bottom - lastHeight > 200) {
                if (keyboardListener != null)
                    keyboardListener.onKeyboardHidden(bottom - lastHeight);
            } else
                return;

            // The baseline moves even when no keyboard listener is set.
            lastHeight = bottom;
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown(int mKeyboardHeight);

        void onKeyboardHidden(int height);
    }
}
