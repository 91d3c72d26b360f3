/*
 * Shows a centered prompt over a dimmed Activity as soon as it is constructed, closed through the
 * close icon or a tap outside the window. The constructor inflates the layout, builds and shows
 * the inner PopupWindow, then wires the close icon, so the icon listener is attached after the
 * window is on screen. The context must be an Activity, because the window alpha is lowered to 0.6
 * on show and restored to 1 on dismiss through a cast.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyteren.employ.R;

public class ShieldingPromptPopup extends PopupWindow {

    private PopupWindow popupWindow;
    private View contentView;
    private Context context;
    private ImageView closeIcon;

    public ShieldingPromptPopup(Context context, View anchorView) {
        super(context);
        this.context = context;
        initViews();
        showPopup(anchorView);
        bindCloseClick();
    }

    private void bindCloseClick() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void showPopup(View anchorView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(lp);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

        // Set after showing, but it still runs on any later dismiss and restores full alpha.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    private void initViews() {
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pupopwindow_shielding_prompt, null);
        closeIcon = (ImageView) contentView.findViewById(R.id.iv_close);
    }
}
