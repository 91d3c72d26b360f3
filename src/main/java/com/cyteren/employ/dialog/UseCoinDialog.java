/*
 * Offers three choices: becoming VIP, spending coins, or cancelling. UseCoinBuilder gathers a
 * message and a hint, and build() creates the dialog with the transparent fullscreen style. The
 * constructor fills both texts and wires the three buttons. Only the coin button calls the
 * listener. The VIP button opens MyVipActivity, and cancel just closes the dialog.
 */
package com.cyteren.employ.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.mine.enterprise.ui.MyVipActivity;

public class UseCoinDialog extends Dialog {
    /**
     * initView reads this once to fill the message and hint; later builder changes are not shown.
     */
    private UseCoinBuilder builder;
    private Activity activity;
    private TextView messageView, hintView, beVipView, useCoinView, cancelView;
    private UseCoinListener listener;

    public static class UseCoinBuilder {
        private String title;
        private String hint;

        public UseCoinBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UseCoinDialog build(Activity activity) {
            return new UseCoinDialog(activity, this);
        }

        public UseCoinBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }
    }

    private UseCoinDialog(Activity activity, UseCoinBuilder builder) {
        this(activity, R.style.MyFullscreenDialog_transparent, builder);
    }

    private UseCoinDialog(Activity activity, int themeResId, UseCoinBuilder builder) {
        super(activity, themeResId);
        this.activity = activity;
        this.builder = builder;
        initView();
        // initListeners needs the views bound in initView, so the two calls cannot swap.
        initListeners();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void initView() {
        setContentView(R.layout.dialog_use_coin);
        beVipView = findViewById(R.id.beVip);
        useCoinView = findViewById(R.id.useCoin);
        cancelView = findViewById(R.id.cancel);
        messageView = findViewById(R.id.message);
        hintView = findViewById(R.id.hint);
        // The builder title is shown as the body message.
        messageView.setText(builder.title);
        hintView.setText(builder.hint);
    }

    private void onUseCoinClick(View view) {
        // Closing before ok() means the listener runs with the dialog already gone.
        dismiss();
        if (listener != null) {
            listener.ok();
        }
    }

    private void initListeners() {
        beVipView.setOnClickListener(this::onBeVipClick);
        useCoinView.setOnClickListener(this::onUseCoinClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onBeVipClick(View view) {
        // The check applies only to starting the VIP screen; the dialog is dismissed whether or
        // not that screen opened.
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, MyVipActivity.class));
        }
        dismiss();
    }

    public void showSafely() {
        // Shows only while the activity is not finishing and the dialog is not already visible.
        if (activity != null && !activity.isFinishing()) {
            if (!isShowing()) {
                show();
            }
        }

    }

    public void setListener(UseCoinListener listener) {
        this.listener = listener;
    }

    public interface UseCoinListener {
        void ok();
    }
}
