/*
 * Pairs a letter side bar with a hint label: it becomes the bar's listener, shows the touched
 * letter in the label each time that letter changes, hides the label on release, and passes both
 * events on to an optional outer listener.
 */
package com.cyteren.employ.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyteren.employ.R;

public class IHintSideBar extends RelativeLayout implements ISideBar.OnTouchingLetterChangedListener {

    private TextView hintView;

    private ISideBar.OnTouchingLetterChangedListener listener;

    public IHintSideBar(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Inflating with this as root attaches the children here, so findViewById below finds
        // them.
        LayoutInflater.from(context).inflate(R.layout.view_hint_side_bar, this);

        initViews();

    }

    private void initViews() {

        ISideBar sideBar = findViewById(R.id.sideBar);
        hintView = findViewById(R.id.tv_hint);

        sideBar.setOnTouchingLetterChangedListener(this);

    }

    @Override
    public void onTouchingLetterReleased() {

        hintView.setVisibility(View.GONE);

        if (listener != null) {
            listener.onTouchingLetterReleased();
        }

    }

    @Override
    public void onTouchingLetterChanged(String letter) {

        hintView.setText(letter);
        hintView.setVisibility(View.VISIBLE);

        if (listener != null) {
            listener.onTouchingLetterChanged(letter);
        }

    }

    /**
     * Keeps one listener; a new call replaces it, and null stops forwarding.
     */
    public void setOnChooseLetterChangedListener(ISideBar.OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

}
