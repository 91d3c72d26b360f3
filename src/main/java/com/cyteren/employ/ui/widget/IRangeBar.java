/*
 * Draws a horizontal track with two round thumbs at min and max and moves one of them on every
 * touch event. The touch x is mapped to a whole value from 0 to MAX across the track between the
 * thumb radii, the thumb chosen by distance takes it, and the listener hears only real changes.
 * min never exceeds max, since each thumb is clamped by the other.
 */
package com.cyteren.employ.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A salary range slider from 0 to 50 (thousands) with two thumbs. The nearer thumb follows the
 * finger; every change of the range is reported, and the starting range is reported as soon as a
 * listener is set.
 */
public class IRangeBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(int min, int max);
    }

    static final int MAX = 50;

    private int min = 0;
    private int max = MAX;
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IRangeBar(Context context) {
        this(context, null);
    }

    public IRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
        // The current range is reported at once, so the listener passed in must not be null.
        listener.onRangeChanged(min, max);
    }

    private float radius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float xOf(int value) {
        // Thumb centres run from radius to width minus radius so a thumb at either end is not
        // clipped; with width 220px at density 1 the radius is 10 and value 25 sits at 10 + 200 *
        // 25 / 50 = 110.
        return radius() + (getWidth() - 2 * radius()) * value / MAX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius() / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(MAX), y, paint);
        paint.setColor(0xFF202020);
        canvas.drawLine(xOf(min), y, xOf(max), y, paint);
        canvas.drawCircle(xOf(min), y, radius(), paint);
        canvas.drawCircle(xOf(max), y, radius(), paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over the gesture once the bar is pressed.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        float track = getWidth() - 2 * radius();
        // A track of zero or less width maps every touch to 0; on the 200px track above, x 60
        // gives round(50 / 200 * 50) = round(12.5) = 13.
        int value = track <= 0 ? 0 : Math.round((event.getX() - radius()) / track * MAX);
        value = Math.max(0, Math.min(MAX, value));
        int newMin = min, newMax = max;
        // On a tie the max thumb moves unless the value is below min: min 20, max 30, value 25
        // moves max to 25, while with both thumbs at 30 a value of 10 moves min, so stacked thumbs
        // can still be pulled apart.
        if (Math.abs(value - min) < Math.abs(value - max) || (value < min)) {
            newMin = Math.min(value, max);
        } else {
            newMax = Math.max(value, min);
        }
        if (newMin != min || newMax != max) {
            min = newMin;
            max = newMax;
            invalidate();
            if (listener != null) listener.onRangeChanged(min, max);
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }
}
