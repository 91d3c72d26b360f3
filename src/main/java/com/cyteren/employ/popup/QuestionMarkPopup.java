/*
 * Shows a centered information popup that can only be closed, by its close icon or by an outside
 * touch. The constructor inflates the layout, shows it with the host Activity dimmed to alpha 0.6,
 * and then binds the close button; the dismiss listener restores alpha 1.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyteren.employ.R;

public class QuestionMarkPopup extends PopupWindow {
    private PopupWindow popup;
    private View contentView;
    private ImageView closeButton;
    private Context context;

    public QuestionMarkPopup(Context context, View view) {
        super(context);
        this.context = context;

        // initViews must run first, because showPopup wraps contentView and bindClose uses
        // closeButton.
        initViews();
        showPopup(view);
        bindClose();
    }

    private void bindClose() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
    }

    private void showPopup(View view) {
        // context must be an Activity for the window-dimming cast below.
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
        contentView = inflater.inflate(R.layout.view_pupopwindow_q_mark, null);
        closeButton = contentView.findViewById(R.id.iv_close);
    }
}
