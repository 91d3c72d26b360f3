/*
 * Measures and places only its first child. The child gets its full content height, and its bottom
 * edge is pinned to this layout's bottom, so a layout shorter than the child shows just the
 * child's lower part. This layout's own size comes from default measuring and not from the child.
 * Any further children are neither measured nor laid out.
 */
package com.cyteren.employ.ui.message.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SingleChildLayout extends ViewGroup {

    public SingleChildLayout(Context context) {
        this(context, null);
    }

    public SingleChildLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleChildLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void layoutFirstChild() {
        final int myWidth = getMeasuredWidth();
        final int myHeight = getMeasuredHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        if (getChildCount() > 0) {
            final View child = getChildAt(0);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            // Children added through the overrides below always carry margin params, which this
            // cast needs.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            final int leftPos = paddingLeft + lp.leftMargin;
            // Shift the child up so its bottom edge lines up with this layout's height
            final int topPos = paddingTop + lp.topMargin - (childHeight - myHeight);
            // Example: a child 120 px tall in a layout 40 px tall, with no padding or margins,
            // gives topPos = 0 + 0 - (120 - 40) = -80. The child then spans -80 to 40, and only
            // its bottom 40 px show.
            child.layout(leftPos, topPos, leftPos + childWidth, topPos + childHeight);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new SingleChildLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new SingleChildLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new SingleChildLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutFirstChild();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            // An unspecified height lets the child take its full content height whatever height
            // this layout is given, while the width follows the parent's spec.
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            final View child = getChildAt(0);

            measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0);
        }

        // Sizes this layout from the specs alone, independent of the child's measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Margin-aware layout params for the single child.
     */
    public static class SingleChildLayoutParams extends MarginLayoutParams {

        public SingleChildLayoutParams(int width, int height) {
            super(width, height);
        }

        public SingleChildLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public SingleChildLayoutParams(LayoutParams source) {
            super(source);
        }

    }

}
