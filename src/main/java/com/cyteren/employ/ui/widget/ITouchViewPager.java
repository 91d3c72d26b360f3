package com.cyteren.employ.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The ViewPager of the picture gallery, holding one zoomable picture per page. */
public class ITouchViewPager extends ViewPager {

    public ITouchViewPager(Context context) {
        this(context, null);
    }

    public ITouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
