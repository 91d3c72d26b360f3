/*
 * Dialog that shows only a loading animation, loaded through ImageLoader. The caller supplies the
 * theme and decides when to show and dismiss it.
 */
package com.cyteren.employ.dialog;

import android.app.Dialog;
import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.util.ImageLoader;

public class LoadingDialog extends Dialog {
    private SimpleDraweeView imageView;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.view_loading);
        imageView = findViewById(R.id.dialog_loading);
        ImageLoader.loadResourceId(imageView, R.drawable.loading_gif);
    }
}
