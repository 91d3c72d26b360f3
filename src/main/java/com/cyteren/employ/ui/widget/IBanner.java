package com.cyteren.employ.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * A banner whose height follows its width by a BannerRatio, with an optional row of dots at the
 * bottom marking the page shown.
 */
public class IBanner extends Banner {

    private BannerRatio ratio;
    private boolean dots;
    private int dotsOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IBanner(Context context) {
        this(context, null);
    }

    public IBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerRatio(BannerRatio ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    /** 1 shows the dots; any other style shows none. */
    public void setIndicatorStyle(int style) {
        dots = style == 1;
        invalidate();
    }

    /** Moves the dots by this many dp from their place 10dp above the bottom edge (negative is lower). */
    public void setIndicatorOffset(int dp) {
        dotsOffset = dp;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != null && ratio.width > 0) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * ratio.height / ratio.width;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (!dots || count < 2) return;
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density, gap = 10 * density;
        float x = getScrollX() + getWidth() / 2f - gap * (count - 1) / 2f;
        float y = getHeight() - (10 + dotsOffset) * density;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }
}
