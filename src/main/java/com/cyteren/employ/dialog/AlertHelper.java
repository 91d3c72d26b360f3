/*
 * Builds a two-button AlertDialog from values gathered in AlertBuilder. build() calls the
 * constructor, which creates the dialog at once. A listener set later still takes effect, because
 * the positive-button callback reads the listener field when the button is clicked. showSafely
 * opens the dialog only while the activity is not finishing and the dialog is not already showing.
 */
package com.cyteren.employ.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class AlertHelper {
    private Activity activity;
    private AlertDialog dialog;
    /**
     * initDialog reads these labels once, so changing the builder after build() does not reach the
     * dialog.
     */
    private AlertBuilder builder;
    private AlertConfirmListener listener;

    public static class AlertBuilder {
        private String title;
        private String negativeText;
        private String positiveText;

        public AlertBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AlertHelper build(Activity activity) {
            return new AlertHelper(activity, this);
        }

        public AlertBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public AlertBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }
    }

    private AlertHelper(Activity activity, AlertBuilder builder) {
        this.activity = activity;
        this.builder = builder;
        initDialog();
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        dialog = builder.create();
        // The builder's title is shown as the dialog message, not in a title bar.
        dialog.setMessage(this.builder.title);
        // Only outside touches are blocked; cancelling with the back key keeps the dialog's
        // default.
        dialog.setCanceledOnTouchOutside(false);
        // The negative button only dismisses the dialog and never calls the listener.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.builder.negativeText, AlertHelper::onNegativeClick);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.builder.positiveText, this::onPositiveClick);
    }

    private static void onNegativeClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void showSafely() {
        // Skips showing while the activity is finishing, so no window is added for a screen that
        // is going away.
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void setListener(AlertConfirmListener listener) {
        this.listener = listener;
    }

    public interface AlertConfirmListener {
        void onConfirm();
    }


}
