/*
 * Turns raw touches into a three-step talk gesture for the listener: onStart on press, onMove only
 * when the finger crosses the view's top edge in either direction, and onEnd with a cancel flag on
 * release. The up field carries that above-or-below state from one event of a gesture to the next.
 */
package com.cyteren.employ.view.custromview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The hold-to-talk button. Pressing it starts a recording, sliding the finger above the button
 * switches to cancel mode, and lifting it ends the recording (cancelled if the finger was above).
 */
public class VoiceTextView extends AppCompatTextView {

    public interface VoiceTouchListener {
        void onStart();

        void onMove(boolean isUp);

        void onEnd(boolean isCancel);
    }

    private VoiceTouchListener listener;
    private boolean up;

    public VoiceTextView(Context context) {
        this(context, null);
    }

    public VoiceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVoiceTouchListener(VoiceTouchListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the view behaves as a plain text view. With one, every event is
        // consumed (true is returned below), which is what keeps the move and up events of the
        // gesture arriving here after the down.
        if (listener == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts below the edge, whatever state the previous gesture
                // ended in.
                up = false;
                setPressed(true);
                listener.onStart();
                break;
            case MotionEvent.ACTION_MOVE:
                // Y is measured from the view's own top, so any negative value means the finger is
                // above the button; for example, y = -5 gives nowUp true.
                boolean nowUp = event.getY() < 0;
                // onMove fires only when the side changes, not on every move event.
                if (nowUp != up) {
                    up = nowUp;
                    listener.onMove(up);
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                listener.onEnd(up);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // A system cancel is always reported as a cancelled recording, whatever up holds.
                listener.onEnd(true);
                break;
        }
        return true;
    }
}
