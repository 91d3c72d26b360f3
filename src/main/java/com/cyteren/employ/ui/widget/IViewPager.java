/*
 * Lets one flag block swiping between pages: when scrollable is false both touch hooks return
 * false without calling the ViewPager code, so touches pass to the children.
 */
package com.cyteren.employ.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping between pages can be switched off. */
public class IViewPager extends ViewPager {

    private boolean scrollable = true;

    public IViewPager(Context context) {
        this(context, null);
    }

    public IViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off the pager never intercepts, so child views keep receiving the whole
        // gesture.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling off the pager does not consume the event and never starts a drag.
        return scrollable && super.onTouchEvent(ev);
    }
}
