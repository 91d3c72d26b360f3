/*
 * Builds the invite code form in code, once, in the constructor, and sets it as the dialog content
 * in onCreate. Confirm hands the trimmed text to the listener without closing, while skip
 * dismisses. Since the same views are kept across shows, reset empties the field first so a
 * reopened dialog starts blank; calling show alone would keep the earlier text.
 */
package com.cyteren.employ.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for an invite code. Confirm passes the typed code on; the
 * dialog stays open until the caller dismisses it after a good answer. Skip just closes it.
 */
public class InviteCodeDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String inviteCode);
    }

    private OnConfirmListener listener;
    private final EditText input;
    private final LinearLayout content;

    public InviteCodeDialog(Activity activity) {
        super(activity);
        // 16dp converted to pixels, used as padding on all four sides of the form.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(activity);
        title.setText("填写邀请码");
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        input = new EditText(activity);
        input.setHint("请输入邀请码");
        input.setSingleLine(true);
        content.addView(input);
        LinearLayout buttons = new LinearLayout(activity);
        Button skip = new Button(activity);
        skip.setText("跳过");
        skip.setOnClickListener(v -> dismiss());
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            // Trimmed, so leading or trailing spaces are dropped and an all-blank entry arrives as
            // an empty string; with no listener set the tap does nothing.
            if (listener != null) listener.onConfirm(input.getText().toString().trim());
        });
        buttons.addView(skip, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate on its first show, so the views built in the constructor become the
        // content then and are reused on every later show.
        setContentView(content);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /** Clears the code and shows the dialog; called when the server says to remind the user. */
    public void reset() {
        // Cleared before show so text from an earlier attempt is not left in the field.
        input.setText("");
        show();
    }
}
