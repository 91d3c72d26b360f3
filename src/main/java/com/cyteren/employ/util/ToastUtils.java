package com.cyteren.employ.util;

import android.content.Context;
import android.widget.Toast;

import com.cyteren.employ.ui.base.App;

public class ToastUtils {

    /**
     * One shared toast is reused, so quick calls replace its text instead of queueing. The context
     * of the app, taken from the first call, is kept.
     */
    private static Toast toast;

    public static boolean enabled = true;

    public static void showToast(Context context, String info) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_SHORT);
        } else {
            toast.setText(info);
        }
        toast.show();
    }

    /**
     * Makes a new toast with the app context each time, only while the global enabled flag is
     * true.
     */
    public static void showToastIfEnabled(String info){
        if (enabled) {
            Toast.makeText(App.getContext(), info, Toast.LENGTH_SHORT).show();
        }
    }
}
