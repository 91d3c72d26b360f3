package com.cyteren.employ.ui.message.zoomable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image fitted into the view that can be pinched to zoom (1x to 4x) and dragged while
 * zoomed. A single tap goes to the tap listener and a long press to the long-click listener.
 */
public class ZoomableImageView extends SimpleDraweeView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final RectF image = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private PhotoTapListener tapListener;
    private int imageWidth, imageHeight;

    public ZoomableImageView(Context context) {
        super(context);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                matrix.postTranslate(-dx, -dy);
                keepInside();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onViewTap(ZoomableImageView.this, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnViewTapListener(PhotoTapListener listener) {
        tapListener = listener;
    }

    /** The loaded image's size; it decides how far a zoomed image can be dragged. Resets the zoom. */
    public void setImageDimensions(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        matrix.reset();
        invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the zoomed image covering the view where it can, and centred where it is smaller. */
    private void keepInside() {
        float w = getWidth(), h = getHeight();
        float fit = imageWidth > 0 && imageHeight > 0 ? Math.min(w / imageWidth, h / imageHeight) : 1f;
        float iw = imageWidth > 0 ? imageWidth * fit : w, ih = imageHeight > 0 ? imageHeight * fit : h;
        image.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
        matrix.mapRect(image);
        float dx = image.width() <= w ? w / 2 - image.centerX()
                : image.left > 0 ? -image.left : image.right < w ? w - image.right : 0;
        float dy = image.height() <= h ? h / 2 - image.centerY()
                : image.top > 0 ? -image.top : image.bottom < h ? h - image.bottom : 0;
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in, drags move the picture instead of the surrounding pager.
        getParent().requestDisallowInterceptTouchEvent(currentScale() > 1f);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restore();
    }
}
