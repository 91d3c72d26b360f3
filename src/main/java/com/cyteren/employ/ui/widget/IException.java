/*
 * A hidden full-screen overlay that shows an error message, keeps touches from reaching views
 * below it, and closes the host Activity when its back control is tapped. Only the two-argument
 * constructor, used when inflated from XML, builds the children and wires the listener.
 */
package com.cyteren.employ.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyteren.employ.R;

@SuppressLint("InflateParams")
public class IException extends LinearLayout {

    TextView messageView;
    LinearLayout contentLayout;
    private LinearLayout backView;

    private Activity activity;

    public IException(Context context) {
        super(context);
    }

    public IException(Context context, AttributeSet attrs) {

        super(context, attrs);

        // The context must be an Activity; the cast fails otherwise, and the back handler finishes
        // it.
        activity = (Activity) context;

        initView();
        initListeners();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        // Inflated with no parent, so the XML root's layout params are dropped and match-parent
        // params are set before adding.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_exception, null);

        contentLayout = view.findViewById(R.id.content);
        backView = view.findViewById(R.id.back);
        messageView = view.findViewById(R.id.message);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(view);

        // Starts hidden; setMessage only changes the text, so callers must make the view visible
        // themselves.
        setVisibility(GONE);

        // Swallow touches so views underneath the overlay don't receive them
        contentLayout.setOnTouchListener((v, event) -> true);

    }

    private void initListeners() {

        backView.setOnClickListener(this::onBackClick);

    }

    private void onBackClick(View v) {

        activity.finish();

    }

    public void setMessage(String message) {

        messageView.setText(message);

    }

}
