/*
 * Bottom sheet for a video with three share targets, a save entry and a report-or-delete entry
 * chosen by type. The constructor stores type, then initView inflates the layout, pins the window
 * full width at the bottom and relabels the report entry when needed. initListeners routes the
 * five rows to onClick, which turns the tapped row into one listener call. The dialog stays open
 * after any of these calls; only cancel dismisses it.
 */
package com.cyteren.employ.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyteren.employ.R;
import com.cyteren.employ.share.Platform;

public class VideoShareDialog extends Dialog implements View.OnClickListener {
    private LinearLayout circleLayout, wechatLayout, weiboLayout, reportLayout, saveLayout;
    private ImageView reportIcon;
    private TextView reportText, cancelView;
    private Activity activity;
    /**
     * Must be set before any row is tapped, since onClick calls it without a check.
     */
    private VideoShareListener listener;
    /**
     * 0 means report; any other value, such as 1 or -1, means delete. It is fixed at construction
     * and read in both initView and onClick, so the label and the callback stay in step.
     */
    private int type;

    public VideoShareDialog(Activity activity, int type) {
        super(activity, R.style.MyFullscreenDialog_transparent);
        this.activity = activity;
        // Assigned before initView, which reads it to choose the icon and text of the report
        // entry.
        this.type = type;
        initView();
        initListeners();
    }

    private void initView() {
        setContentView(R.layout.view_dialog_share_video);
        Window window = getWindow();
        // With no window, the default layout is kept.
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);//底部
            window.setAttributes(params);
        }
        circleLayout = findViewById(R.id.ll_weichat_circle);
        wechatLayout = findViewById(R.id.ll_weichat);
        weiboLayout = findViewById(R.id.ll_weibo);
        reportLayout = findViewById(R.id.ll_report);
        saveLayout = findViewById(R.id.ll_save);
        cancelView = findViewById(R.id.tv_cancel);
        reportIcon = findViewById(R.id.iv_report);
        reportText = findViewById(R.id.tv_report);
        // a non-zero type turns the report entry into a delete entry
        if (type != 0) {
            reportIcon.setImageResource(R.mipmap.btn_delete);
            reportText.setText("删除");
        }
    }

    private void initListeners() {
        circleLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showSafely() {
        if (activity != null && !activity.isFinishing()) {
            if (!isShowing()) {
                show();
            }
        }
    }

    public void setListener(VideoShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weichat_circle:
                listener.onShare(Platform.WEIXIN_CIRCLE);
                break;
            case R.id.ll_weichat:
                listener.onShare(Platform.WEIXIN);
                break;
            case R.id.ll_weibo:
                listener.onShare(Platform.WEIBO);
                break;
            case R.id.ll_save:
                listener.onSave();
                break;
            case R.id.ll_report:
                // Same test as in initView, so the row calls onDelete exactly when it shows the
                // delete label.
                if (type == 0) {
                    listener.onReport();
                } else {
                    listener.onDelete();
                }
                break;
        }
    }

    /**
     * onReport fires only when type is 0 and onDelete only when it is not. The share and save
     * callbacks fire for every type.
     */
    public interface VideoShareListener {
        void onShare(Platform platform);

        void onReport();

        void onSave();

        void onDelete();
    }

}
