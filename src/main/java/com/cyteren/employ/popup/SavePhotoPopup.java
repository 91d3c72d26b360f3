/*
 * Shows a bottom sheet with save and cancel actions. The constructor builds, wires and displays it
 * at once, dimming the host Activity until it closes. Save calls SavePhotoListener.onSave and then
 * closes; cancel only closes.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyteren.employ.R;

public class SavePhotoPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private PopupWindow popup;
    private SavePhotoListener listener;

    public SavePhotoPopup(Context context, View view) {
        super(context);
        this.context = context;

        // 1.加载布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.view_save_photo, null);

        // 2.获取控件
        TextView saveView = contentView.findViewById(R.id.tv_save);
        TextView cancelView = contentView.findViewById(R.id.tv_cancel);

        // 3.设置监听
        saveView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // 4.设置并弹出
        popup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());

        // context must be an Activity; alpha 0.6 dims it and the dismiss listener restores 1.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(params);
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
    }

    public void setListener(SavePhotoListener listener) {
        this.listener = listener;
    }

    /**
     * The save case has no break, so it falls through to the cancel case and both reach
     * popup.dismiss; any other id returns and leaves the window open. listener is called without a
     * null check, so setListener must come before a tap on save.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                //保存图片
                listener.onSave();
            case R.id.tv_cancel:
                break;
            default:
                return;
        }

        popup.dismiss();
    }

    public interface SavePhotoListener {
        void onSave();
    }
}
