/*
 * Asks the input method manager to show the soft keyboard with SHOW_FORCED, targeting the
 * activity's decor view.
 */
package com.cyteren.employ.util;

import android.app.Activity;
import android.app.Service;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 强制显示键盘
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.getWindow().getDecorView(), InputMethodManager.SHOW_FORCED);
    }
}
