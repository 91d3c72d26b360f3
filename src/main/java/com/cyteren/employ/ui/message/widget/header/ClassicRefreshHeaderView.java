/*
 * A refresh header built from an arrow, a progress bar and a success mark, where each callback
 * picks which of them is visible. Refreshing shows only the progress bar, success shows only the
 * mark, and idle hides all three. A reset while not idle brings the arrow back.
 */
package com.cyteren.employ.ui.message.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.message.irecyclerview.RefreshHeader;

public class ClassicRefreshHeaderView extends RelativeLayout implements RefreshHeader {

    private ImageView arrowView;
    private ProgressBar progressBar;
    private ImageView successView;
    private int pullOffset;

    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view; the three ids looked up next must exist in it for
        // the callbacks to work.
        inflate(context, R.layout.layout_irecyclerview_classic_refresh_header_view, this);
        arrowView = (ImageView) findViewById(R.id.ivArrow);
        successView = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void onRefreshing() {
        successView.setVisibility(GONE);
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onPull(boolean isIdle, int pullOffset, int heightHeader) {
        // The offset is stored and the bar is switched to determinate mode; visibility is left
        // unchanged.
        this.pullOffset = pullOffset;
        progressBar.setIndeterminate(false);
    }

    @Override
    public void onReset(boolean isIdle, boolean isDragging, int pullOffset) {
        // When isIdle is true nothing changes, so the views stay as the previous callback left
        // them.
        if (!isIdle) {
            arrowView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            successView.setVisibility(GONE);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        successView.setVisibility(VISIBLE);
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onIdle() {
        successView.setVisibility(GONE);
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

}
