/*
 * Holds a reply input popup that, unlike the other popups here, is not shown on construction.
 * show(hint) displays it over the anchor with an empty field, the given hint and the soft
 * keyboard, and dismissPopup closes it. Send passes non-empty text to ReplySendListener but does
 * not close the window, so the caller decides when to call dismissPopup. Tapping the content
 * view's background also closes it.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyteren.employ.R;
import com.cyteren.employ.util.ToastUtils;

public class ReplyPopup extends PopupWindow {
    private Context context;
    private PopupWindow popup;
    private View anchorView;
    private View contentView;
    private EditText inputEditText;
    private LinearLayout sendButton;
    private ReplySendListener listener;

    /**
     * Builds and configures the window only; the anchor is kept for show.
     */
    public ReplyPopup(Context context, View anchor) {
        super(context);

        this.context=context;
        this.anchorView = anchor;

        initViews();
        setupPopup();
        bindSendClick();
    }

    /**
     * 关闭
     */
    private void onOutsideClick(View v) {
        // Guarded so a tap while the window is not showing does nothing; the clicked view is not
        // used.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * 发送按钮
     */
    private void bindSendClick() {
        sendButton.setOnClickListener(v -> onSendClicked(v));
    }

    /**
     * Empty text shows a hint toast and keeps the popup open; with no listener set, non-empty text
     * is ignored.
     */
    private void onSendClicked(View v) {

        String content = inputEditText.getText().toString();

        if(TextUtils.isEmpty(content)) {
            ToastUtils.showToastIfEnabled("说点什么吧");
        } else if(listener != null) {
            listener.onSend(content);
        }

    }

    private void initViews() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //加载布局
        contentView = inflater.inflate(R.layout.view_pupopwindow_message_reply, null);

        inputEditText = contentView.findViewById(R.id.input);
        sendButton = contentView.findViewById(R.id.send);
    }

    private void setupPopup() {

        popup = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);

        // The dim is applied in show, while resetting it lives in this listener so it runs however
        // the window closes.
        popup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity)context).getWindow().setAttributes(params);
            }
        });
        // Clicks on the content root, but not on child views that handle their own clicks, close
        // the popup.
        contentView.setOnClickListener(v -> onOutsideClick(v));
    }

    private void requestInputFocus() {
        inputEditText.requestFocus();
        // Asks for the keyboard explicitly because requesting focus alone does not bring it up.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEditText, 0);
    }

    public void setReplySendListener(ReplySendListener listener) {
        this.listener = listener;
    }

    public void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void show(String replyHint) {
        // Ignored while the popup is already showing, so repeated calls neither dim again nor wipe
        // text being typed.
        if (popup != null && !popup.isShowing()) {
            WindowManager.LayoutParams params=((Activity)context).getWindow().getAttributes();
            params.alpha=0.6f;
            ((Activity)context).getWindow().setAttributes(params);

            popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

            inputEditText.requestFocus();
            // Clears any earlier draft so each reply starts empty.
            inputEditText.setText("");
            inputEditText.setHint(replyHint);

            // Deferred 50 ms so the keyboard request runs after showAtLocation has put the window
            // on screen.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    requestInputFocus();
                }
            }, 50);
        }
    }


    public interface ReplySendListener {
        void onSend(String content);
    }
}
