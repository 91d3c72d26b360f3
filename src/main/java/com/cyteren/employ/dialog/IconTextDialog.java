/*
 * Dialog with a fixed animated loading icon and a caller-set text line. Touching outside does not
 * dismiss it. The one-argument constructor applies the transparent fullscreen style.
 */
package com.cyteren.employ.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.util.ImageLoader;

public class IconTextDialog extends Dialog {
    private Context context;
    private TextView textView;
    private SimpleDraweeView iconView;

    public IconTextDialog(Context context) {
        this(context, R.style.MyFullscreenDialog_transparent);
    }

    public IconTextDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_app_dialog);
        iconView = findViewById(R.id.icon);
        textView = findViewById(R.id.text);
        // The icon is always the loading animation, loaded through ImageLoader; only the text
        // varies.
        ImageLoader.loadResourceId(iconView, R.drawable.loading_gif);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Can be called any time after construction, because initView has already bound textView.
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
