// Stand-in for dmcbig MediaPicker's com.dmcbig.mediapicker.view.HackyViewPager (a ViewPager for zoomable pages).
package com.dmcbig.mediapicker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
