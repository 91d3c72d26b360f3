/*
 * Moves the content, header and footer together by translation alone: setOffset shifts all three
 * by one shared offset, with the header just above the content and the footer just below it. Once
 * a drag passes the touch slop at an edge of the list, the touch handling fixes a pull direction
 * and maps half the drag distance to the offset. On release, a full pull settles at the header or
 * footer height and sets busy; anything shorter animates back to 0. While busy, no new pull can
 * start.
 */
package com.cyteren.employ.view.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;

/**
 * Pull-to-refresh and load-more container around one scrolling child. Pulling the child down past
 * the header's height calls onRefresh, pulling it up past the footer's height calls onLoadMore;
 * the header or footer stays shown until finishRefreshAndLoadMore().
 */
public class SpringView extends FrameLayout {

    public interface SpringListener {
        void onRefresh();

        void onLoadMore();
    }

    public enum Type { FOLLOW }

    private SpringListener listener;
    private SpringHeader header;
    private SpringFooter footer;
    private boolean enableHeader = true;
    /**
     * busy is true from a triggered refresh or load-more until finishRefreshAndLoadMore; while it
     * holds, direction returns 0 and a weak release does not slide back.
     */
    private boolean busy;
    private final int touchSlop;
    private float downY;
    /**
     * offset is the shared translation: positive values reveal the header, negative values reveal
     * the footer.
     */
    private float offset;
    // 1 while pulling the header down, -1 while pulling the footer up, 0 otherwise
    private int pulling;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // touchSlop is the distance a drag must exceed before it counts as a pull rather than a
        // tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(SpringListener listener) {
        this.listener = listener;
    }

    /** The content always follows the pull, which is Type.FOLLOW. */
    public void setType(Type type) {
    }

    public void setEnableHeader(boolean enable) {
        enableHeader = enable;
    }

    public void setHeader(SpringHeader view) {
        if (header != null) removeView(header);
        header = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Reapplying the current offset positions the new header at once.
        setOffset(offset);
    }

    public void setFooter(SpringFooter view) {
        if (footer != null) removeView(footer);
        footer = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOffset(offset);
    }

    /** Shows the header and calls onRefresh, as a full pull would. */
    public void startRefresh() {
        // Without a header nothing happens, and a second call while busy is ignored.
        if (header == null || busy) return;
        busy = true;
        header.setText("正在刷新...");
        // getHeight is 0 before the first layout, so a refresh started that early animates to 0
        // and the header stays hidden.
        animateTo(header.getHeight());
        if (listener != null) listener.onRefresh();
    }

    /** Ends a refresh or a load-more: the header or footer slides away. */
    public void finishRefreshAndLoadMore() {
        busy = false;
        animateTo(0);
    }

    /**
     * The content is the first child that is neither the header nor the footer.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    private int direction(float dy) {
        View content = content();
        if (busy || content == null) return 0;
        // A downward pull counts only when the content cannot scroll further up, meaning it is at
        // its top. With a slop of 8, a drag of dy = 20 at the top returns 1.
        if (dy > touchSlop && enableHeader && header != null && !content.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && footer != null && !content.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pulling = direction(ev.getY() - downY);
        }
        // A non-zero direction steals the rest of the gesture from the child, so the moves that
        // follow reach onTouchEvent.
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The direction is fixed at the first qualifying move, so one gesture cannot
                // switch between header and footer.
                if (pulling == 0) pulling = direction(dy);
                if (pulling == 1) {
                    // Half the finger's travel becomes the offset: a 300 px drag gives 150, and
                    // dragging back past the start clamps it at 0.
                    setOffset(Math.max(0, dy / 2));
                    header.setText(offset >= header.getHeight() ? "释放立即刷新" : "下拉刷新");
                } else if (pulling == -1) {
                    setOffset(Math.min(0, dy / 2));
                    footer.setText(-offset >= footer.getHeight() ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                pulling = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        // A refresh triggers only if the offset reached the full header height; a header 120 px
        // tall needs a drag of at least 240 px.
        if (pulling == 1 && offset > 0 && offset >= header.getHeight()) {
            startRefresh();
        } else if (pulling == -1 && offset < 0 && -offset >= footer.getHeight()) {
            busy = true;
            footer.setText("正在加载...");
            animateTo(-footer.getHeight());
            if (listener != null) listener.onLoadMore();
        } else if (!busy) {
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        // Cancelling the running animation first keeps two animators from writing offset at the
        // same time.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
        animator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) content.setTranslationY(value);
        // The header sits one header-height above the content, so at an offset equal to its height
        // its top lands at 0.
        if (header != null) header.setTranslationY(value - header.getHeight());
        if (footer != null) footer.setTranslationY(value + footer.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header and footer heights are known only after layout, so their translations are
        // recomputed here from the new heights.
        setOffset(offset);
    }
}
