/*
 * Shows a centered prompt that dims the host Activity and offers two choices, each of which closes
 * the prompt and opens either MyVipActivity or MyAccountActivity. The constructor inflates the
 * layout, wraps it in a separate inner PopupWindow and then attaches click handlers, in that order
 * because the handlers need the inflated child views and dismiss the inner window. showPopup and
 * every handler act on that inner window, not on this object. The context must be an Activity,
 * since showing and dismissing cast it to one to change the window's alpha.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.mine.enterprise.ui.MyAccountActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyVipActivity;

public class BecomeVipPopup extends PopupWindow {
    private PopupWindow popupWindow;
    private View contentView;
    private RelativeLayout vipLayout;
    private RelativeLayout buyMeiBeiLayout;
    private Context context;
    private View anchorView;

    public BecomeVipPopup(Context context, View anchorView) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
        initViews();
        initPopup();
        bindListeners();
    }

    /**
     * Any tap on the content root that neither option layout consumes closes the popup.
     */
    private void onRootClick(View view) {
        popupWindow.dismiss();
    }

    private void bindListeners() {
        vipLayout.setOnClickListener(view -> onVipClick(view));
        buyMeiBeiLayout.setOnClickListener(view -> onAccountClick(view));
    }

    /**
     * Dismissing first lets the dismiss listener restore full window alpha before the next screen
     * starts.
     */
    private void onAccountClick(View view) {
        popupWindow.dismiss();
        context.startActivity(new Intent(context, MyAccountActivity.class));
    }

    private void initViews() {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pupopwindow_to_be_vip, null);
        vipLayout = contentView.findViewById(R.id.vipLay);
        buyMeiBeiLayout = contentView.findViewById(R.id.buyMeiBei);
    }

    private void onVipClick(View view) {
        popupWindow.dismiss();
        context.startActivity(new Intent(context, MyVipActivity.class));
    }

    private void initPopup() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable together with outside touchability lets taps outside the window
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        contentView.setOnClickListener((view) -> onRootClick(view));
    }

    public void showPopup() {
        // The isShowing check keeps a second call from dimming and showing the window again while
        // it is open; the 0.6 alpha set here is put back to 1 by the dismiss listener.
        if (null != popupWindow && !popupWindow.isShowing()) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.6f;
            ((Activity) context).getWindow().setAttributes(lp);
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }

}
