package com.cyteren.employ.view.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The pull-to-refresh header of a SpringView; the SpringView sets its text as the pull goes on. */
public class SpringHeader extends TextView {

    public SpringHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }
}
