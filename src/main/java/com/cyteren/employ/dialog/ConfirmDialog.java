/*
 * Bottom-anchored confirm and cancel sheet. The constructor inflates the layout, widens the window
 * to full width with wrapped height at the bottom, sets the confirm label and wires both buttons.
 * Confirm notifies the listener and then dismisses; cancel only dismisses. The two-argument
 * constructor uses the transparent fullscreen style.
 */
package com.cyteren.employ.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyteren.employ.R;

@SuppressLint("InflateParams")
public class ConfirmDialog extends Dialog {
    private Activity activity;
    private ConfirmDialogListener listener;
    private TextView okView;
    private TextView cancelView;

    public ConfirmDialog(Activity activity, int style, String confirm) {
        super(activity, style);
        this.activity = activity;
        setContentView(R.layout.view_dialog_chose);
        Window window = getWindow();
        // getWindow can return null; in that case the default window layout is kept.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);//底部
            window.setAttributes(params);
        }
        okView = findViewById(R.id.gode);
        // Only the confirm label comes from the caller; the cancel label is whatever the layout
        // defines.
        okView.setText(confirm);
        cancelView = findViewById(R.id.cancel);
        initListeners();
    }

    public ConfirmDialog(Activity activity, String confirm) {
        this(activity, R.style.MyFullscreenDialog_transparent, confirm);
    }

    private void onOkClick(View view) {
        // The listener is optional; with none set, confirm just closes the dialog.
        if (listener != null) {
            listener.gode();
        }
        dismiss();
    }

    private void initListeners() {
        cancelView.setOnClickListener(this::onCancelClick);
        okView.setOnClickListener(this::onOkClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void showSafely() {
        // Shows only while the activity is not finishing and the dialog is not already up, so
        // repeated calls do not stack.
        if (activity != null && !activity.isFinishing()) {
            if (!isShowing()) {
                show();
            }
        }

    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public interface ConfirmDialogListener {
        void gode();
    }
}
