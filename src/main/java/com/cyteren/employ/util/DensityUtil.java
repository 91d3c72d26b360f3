package com.cyteren.employ.util;

import android.content.Context;

/** Screen size and dp conversions. */
public class DensityUtil {

    /** Rounded to the nearest pixel: 24dp at density 2.75 is 66px. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Scales a pixel size laid out for a 360dp wide screen to this screen's width, e.g. for
     * image resize requests: 160dp is 480px at density 3 and stays 480 on a 1080px screen.
     */
    public static int scaleDimen(Context context, int px) {
        float designWidth = 360 * context.getResources().getDisplayMetrics().density;
        return Math.round(px * getScreenWidth(context) / designWidth);
    }
}
