/*
 * Informational dialog whose single OK button only closes it. showSafely opens it while the
 * activity is not finishing and the dialog is not already visible. Only the one-argument
 * constructor is public, so callers always get the transparent fullscreen style.
 */
package com.cyteren.employ.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cyteren.employ.R;

public class VipGiftDialog extends Dialog {
    private Activity activity;

    public VipGiftDialog(Activity activity) {
        this(activity, R.style.MyFullscreenDialog_transparent);
    }

    private VipGiftDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        setContentView(R.layout.dialog_give_vip);
        ((TextView) findViewById(R.id.ok)).setOnClickListener(this::onOkClick);
    }

    private void onOkClick(View view) {
        dismiss();
    }

    public void showSafely() {
        if (activity != null && !activity.isFinishing()) {
            if (!isShowing()) {
                show();
            }
        }
    }
}
