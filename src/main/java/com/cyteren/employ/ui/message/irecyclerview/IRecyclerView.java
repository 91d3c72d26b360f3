/*
 * Pull-to-refresh works by resizing a row that starts at zero height. While the list is at its
 * top, touch moves grow the row by half the finger's travel. On release, the row either snaps to
 * the header's measured height and starts a refresh, or collapses. setIAdapter must run first:
 * until then refreshLayout is null, and both setRefreshing and the touch handling fall through.
 * While refreshing is true, drags scroll the list normally and only setRefreshing(false) closes
 * the row.
 */
package com.cyteren.employ.ui.message.irecyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.ui.message.widget.header.ClassicRefreshHeaderView;

/**
 * A RecyclerView with a pull-to-refresh header. setIAdapter wraps the adapter in a
 * HeaderFooterAdapter, whose refresh row holds the header; pulling the list down from its top
 * opens that row, and letting go once it is fully open starts a refresh.
 */
public class IRecyclerView extends RecyclerView {

    private RefreshListener listener;
    private LinearLayout refreshLayout;
    private ClassicRefreshHeaderView header;
    private boolean refreshing;
    /**
     * Raw screen Y of the previous touch event, the base for each move's dy.
     */
    private float lastY;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIAdapter(Adapter adapter) {
        Context context = getContext();
        header = new ClassicRefreshHeaderView(context);
        refreshLayout = new LinearLayout(context);
        // Height 0 keeps the refresh row hidden until a pull or setRefreshing gives it height.
        refreshLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshLayout.addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        SingleChildLayout headerLayout = new SingleChildLayout(context);
        headerLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        LinearLayout loadMoreLayout = new LinearLayout(context);
        loadMoreLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout endLayout = new FrameLayout(context);
        endLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setAdapter(new HeaderFooterAdapter(adapter, headerLayout, refreshLayout, loadMoreLayout, endLayout));
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /** true opens the header and calls the listener; false closes the header. */
    public void setRefreshing(boolean refreshing) {
        if (refreshLayout == null) return;
        this.refreshing = refreshing;
        if (refreshing) {
            setRefreshHeight(headerHeight());
            header.onRefreshing();
            // Runs on every setRefreshing(true), including the one fired when a full pull is
            // released.
            if (listener != null) listener.loadMoreMessages();
        } else {
            setRefreshHeight(0);
            header.onIdle();
        }
    }

    private int headerHeight() {
        // Measures the header at the list's exact width with unbounded height to get its natural
        // height, which is the threshold for a full pull.
        header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return header.getMeasuredHeight();
    }

    private void setRefreshHeight(int height) {
        refreshLayout.getLayoutParams().height = height;
        refreshLayout.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Records the down position here as well, because when a child consumes ACTION_DOWN,
        // onTouchEvent only sees the later moves once the list intercepts.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = e.getRawY();
        return super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshLayout != null && !refreshing) {
            int height = refreshLayout.getLayoutParams().height;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = e.getRawY() - lastY;
                    lastY = e.getRawY();
                    // Acts only when the list can't scroll further up; dy > 0 starts a pull, and
                    // height > 0 lets an upward move shrink a pull already in progress.
                    if (!canScrollVertically(-1) && (dy > 0 || height > 0)) {
                        // Adds half the finger's travel, floored at 0: height 40 with dy 30 gives
                        // 55; height 10 with dy -40 gives 0.
                        int pulled = Math.max(0, height + (int) (dy / 2));
                        setRefreshHeight(pulled);
                        header.onPull(true, pulled, headerHeight());
                        // Consumes the move so the list itself doesn't scroll while the row is
                        // being pulled.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (height > 0) {
                        // Released at or past the header's height, the row starts a refresh;
                        // released short of it, the row snaps back to 0.
                        if (height >= headerHeight()) setRefreshing(true);
                        else setRefreshHeight(0);
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }
}
