/*
 * Bottom-sheet dialog offering set, delete and cancel actions for one item, identified by a
 * position the caller supplies. The caller opens it with showWithSet or showWithoutSet, which
 * store the position and whether the set action is offered. The set and delete buttons pass both
 * values to the optional listener and then dismiss.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyteren.employ.R;

public class CoverDialog extends Dialog {

    private int position = 0;
    private boolean setFlag = false;

    public CoverDialog(Activity activity) {
        this(activity, R.style.MyFullscreenDialog_transparent);
    }

    public CoverDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        initView();
    }

    private Activity activity;
    private TextView setView, deleteView, cancelView;

    public void showWithoutSet(int position) {
        // Shows only if the activity is still alive and the dialog is not already open, so a
        // repeat call while it is visible keeps the first position.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            this.position = position;
            // setFlag records which show method was used and is passed back with every callback.
            setFlag = false;
            setView.setVisibility(View.GONE);
            show();
        }
    }

    public void showWithSet(int position) {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            this.position = position;
            setFlag = true;
            setView.setVisibility(View.VISIBLE);
            show();
        }
    }

    private void initView() {
        setContentView(R.layout.view_pupopwindow_set_cover);

        Window w = this.getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            // Full width, content height, anchored at the bottom; gravity 80 is Gravity.BOTTOM.
            lp.width = -1;
            lp.height = -2;
            w.setGravity(80);
            w.setAttributes(lp);
        }

        this.deleteView = findViewById(R.id.delete);
        this.setView = findViewById(R.id.set);
        this.cancelView = findViewById(R.id.cancel);

        bindListeners();
    }

    private void onSetClick(View v) {
        // The listener is optional; the dialog closes whether or not one is registered.
        if(listener != null){
            listener.onSet(position, setFlag);
        }
        dismiss();
    }

    private void onDeleteClick(View v) {
        if(listener != null){
            listener.onDelete(position, setFlag);
        }
        dismiss();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(view -> onCancelClick(view));
        deleteView.setOnClickListener(view -> onDeleteClick(view));
        setView.setOnClickListener(view -> onSetClick(view));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private CoverActionListener listener;

    public void setListener(CoverActionListener listener) {
        this.listener = listener;
    }

    public interface CoverActionListener {
        void onDelete(int position, boolean setFlag);

        void onSet(int position, boolean setFlag);
    }
}
