/*
 * Draws 27 index labels in equal rows down the view's height and maps the touch y to one of those
 * rows. The listener hears the letter each time the touched row changes and a release on up or
 * cancel. touched holds the highlighted row, or -1 when no finger is down.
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

/** The column of index letters ("#" then A to Z) beside the city list; touching one reports it. */
public class ISideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);

        void onTouchingLetterReleased();
    }

    static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;
    private int touched = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ISideBar(Context context) {
        this(context, null);
    }

    public ISideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touched ? Color.BLACK : Color.GRAY);
            // Subtracting the mean of ascent and descent moves the baseline down so the text's
            // centre sits on the row centre; ascent is negative, so the shift is mostly its size.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A release clears the highlight and tells the listener whether or not any letter was
        // reported during the touch.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            invalidate();
            if (listener != null) listener.onTouchingLetterReleased();
            return true;
        }
        // y is split into 27 equal rows: with a height of 540, rows are 20px, so y 45 gives (int)
        // 2.25 = 2, which is "B".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A finger dragged above or below the view still maps to "#" or "Z".
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Moving within one row does not repeat the callback.
        if (index != touched) {
            touched = index;
            invalidate();
            if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
        }
        return true;
    }
}
