package com.cyteren.employ.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The "nothing found" placeholder shown in place of an empty list. */
public class INoResult extends LinearLayout {

    public INoResult(Context context) {
        this(context, null);
    }

    public INoResult(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("暂无相关数据");
        text.setTextColor(Color.GRAY);
        addView(text);
    }

    /**
     * In scroll mode the placeholder sits inside scrolling content, whose height is open, so the
     * text is placed near the top instead of centred.
     */
    public void setScrollModel(boolean scroll) {
        setGravity(scroll ? Gravity.CENTER_HORIZONTAL | Gravity.TOP : Gravity.CENTER);
        int top = scroll ? (int) (80 * getResources().getDisplayMetrics().density) : 0;
        setPadding(0, top, 0, 0);
    }
}
