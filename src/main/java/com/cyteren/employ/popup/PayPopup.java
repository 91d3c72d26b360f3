/*
 * Shows a centered payment chooser with two options, reports the chosen Platform to
 * PayTypeListener and then closes. The constructor inflates the views, shows the window with the
 * host Activity dimmed, and binds the clicks, in that order.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyteren.employ.R;
import com.cyteren.employ.share.Platform;

public class PayPopup extends PopupWindow implements View.OnClickListener {
    private PopupWindow popup;
    private View contentView;
    private PayTypeListener listener;
    private Context context;
    private LinearLayout weixinPayLayout;
    private LinearLayout aliPayLayout;

    public PayPopup(Context context, View view) {
        super(context);
        this.context = context;

        initViews();
        showPopup(view);
        bindClicks();
    }

    private void bindClicks() {
        weixinPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
    }

    private void showPopup(View view) {
        // Centered rather than at the bottom; alpha 0.6 dims the host Activity until the dismiss
        // listener restores 1.
        popup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(params);
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
        popup.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        contentView = inflater.inflate(R.layout.view_pupopwindow_pay, null);
        weixinPayLayout = contentView.findViewById(R.id.ll_weichat_pay);
        aliPayLayout = contentView.findViewById(R.id.ll_aliPay);
    }

    public void setListener(PayTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Only the two payment rows reach the dismiss call; any other id returns early and leaves the
     * popup open. The listener is invoked without a null check, so it must be set before a row is
     * tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weichat_pay:
                // 微信支付
                listener.onPayTypeSelected(Platform.WEIXIN_PAY);
                break;
            case R.id.ll_aliPay:
                // 支付宝支付
                listener.onPayTypeSelected(Platform.ALI_PAY);
                break;
            default:
                return;
        }
        popup.dismiss();
    }

    public interface PayTypeListener {
        void onPayTypeSelected(Platform platform);
    }
}
