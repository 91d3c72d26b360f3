/*
 * Lays out a RecyclerView one snapped page at a time and turns attach, detach and scroll events
 * into PageChangeListener calls. The scroll overrides store the last scroll step in drift, which
 * the detach and idle handlers read to tell forward from backward movement. onInit fires at most
 * once, when a child attaches while the manager holds a single child.
 */
package com.cyteren.employ.ui.tiktok.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A LinearLayoutManager that snaps to one full-size page at a time and reports page changes. */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private PageChangeListener listener;
    private boolean initDone;
    // The last scroll step: positive when moving forward.
    private int drift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Removing first keeps the manager registered only once when the RecyclerView is attached
        // to a window again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (listener != null && !initDone && getChildCount() == 1) {
            initDone = true;
            listener.onInit();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A zero step counts as forward, since drift >= 0 is used here and in onPageSelected.
        if (listener != null) listener.onPageRelease(drift >= 0, getPosition(view));
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) return;
        View page = snapHelper.findSnapView(this);
        // findSnapView can return null when no child is laid out, and then nothing is reported;
        // after a drag with a last step of dy 40, isNext is true.
        if (page != null) listener.onPageSelected(getPosition(page), drift >= 0);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before delegating, so drift holds the requested step even when the list sits at
        // an end and scrolls less or not at all.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
