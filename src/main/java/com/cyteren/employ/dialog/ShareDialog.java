/*
 * Bottom sheet with three share targets and a cancel entry. The constructor inflates the layout,
 * pins the window full width at the bottom, and makes this dialog the click handler for the three
 * target rows. onClick maps the tapped row's id to a Platform value and passes it to the listener.
 * The dialog itself stays open; only cancel dismisses it.
 */
package com.cyteren.employ.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyteren.employ.R;
import com.cyteren.employ.share.Platform;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private LinearLayout circleLayout, wechatLayout, weiboLayout;
    private TextView cancelView;
    private Activity activity;
    /**
     * Must be set before any target row is tapped, because onClick calls it without a check.
     */
    private ShareListener listener;

    public ShareDialog(Activity activity) {
        this(activity, R.style.MyFullscreenDialog_transparent);
    }

    public ShareDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        initView();
        // initListeners uses the views that initView looks up, so this order is required.
        initListeners();
    }

    private void initListeners() {
        circleLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        setContentView(R.layout.view_dialog_share);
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
        cancelView = findViewById(R.id.tv_cancel);
    }

    public void showSafely() {
        if (activity != null && !activity.isFinishing()) {
            if (!isShowing()) {
                show();
            }
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each case matches a row registered in initListeners; the cancel view has its own handler
        // and never reaches here.
        switch (v.getId()) {
            case R.id.ll_weichat_circle:
                listener.onComplete(Platform.WEIXIN_CIRCLE);
                break;
            case R.id.ll_weichat:
                listener.onComplete(Platform.WEIXIN);
                break;
            case R.id.ll_weibo:
                listener.onComplete(Platform.WEIBO);
                break;
        }
    }

    public interface ShareListener {
        void onComplete(Platform platform);
    }
}
