/*
 * Shows one of three inflated child views (loading, error or the end of the list), or none of
 * them, according to a Status. setStatus stores the state and reapplies visibility at once. The
 * constructor starts in GONE with all three hidden. Tapping the error view passes this footer to
 * the registered retry listener, if one is set.
 */
package com.cyteren.employ.ui.message.widget.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyteren.employ.R;

public class LoadMoreFooterView extends FrameLayout {

    private View loadingView;
    private View errorView;
    private View theEndView;
    private Status status;

    private OnRetryListener retryListener;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout must contain the three looked-up ids, since updateViews uses them
        // without null checks.
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer_view, this, true);
        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        theEndView = findViewById(R.id.theEndView);
        // A retry does not change the status itself; the listener has to set a new one, such as
        // LOADING.
        errorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry(LoadMoreFooterView.this);
                }
            }

        });
        setStatus(Status.GONE);
    }

    private void updateViews() {
        // Exactly one child is visible for each status other than GONE. A null status makes this
        // switch throw a NullPointerException.
        switch (status) {
            case GONE:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                theEndView.setVisibility(GONE);
                break;
            case LOADING:
                loadingView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                theEndView.setVisibility(GONE);
                break;
            case ERROR:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                theEndView.setVisibility(GONE);
                break;
            case THE_END:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                theEndView.setVisibility(VISIBLE);
                break;
        }
    }

    public Status getStatus() {
        return status;
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setStatus(Status status) {
        this.status = status;
        updateViews();
    }

    public enum Status {

        GONE, LOADING, ERROR, THE_END

    }

    public interface OnRetryListener {

        void onRetry(LoadMoreFooterView view);

    }

}
