// Stand-in for cjt2325 CameraLibrary's JCameraView (a camera device, not emulated): a plain dark view that keeps
// its settings, whose shutter reports the dark frame it shows as the photo taken, and whose close button reports quit.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private JCameraListener listener;
    private String saveVideoPath;
    private int jumpCode;
    private int duration;
    private int orientation;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(30);
        close.setPadding(40, 20, 40, 20);
        close.setOnClickListener(v -> {
            if (listener != null) listener.quit();
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        TextView shutter = new TextView(context);
        shutter.setText("拍照");
        shutter.setTextColor(Color.WHITE);
        shutter.setPadding(40, 20, 40, 20);
        shutter.setOnClickListener(v -> {
            Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
            if (listener != null) listener.captureSuccess(frame);
        });
        addView(shutter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setJumpCode(int code) {
        jumpCode = code;
    }

    public void setDuration(int millis) {
        duration = millis;
    }

    public void setOrientation(int degrees) {
        orientation = degrees;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    /** Starts the preview; there is no camera device here, so nothing is shown. */
    public void onResume() {
    }
}
