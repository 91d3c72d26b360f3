/*
 * Connects FoundDetailActivity's @BindView fields to views in an inflated layout and releases them
 * again. The constructor looks up each view by id in source and casts it to the field's type,
 * failing when a required view is absent; unbind clears the stored target first and then nulls
 * every field, so it can succeed only once per binding.
 */
package com.cyteren.employ.ui.community.found;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.IException;
import com.cyteren.employ.ui.widget.INoResult;

public class FoundDetailActivity_ViewBinding implements Unbinder {
    private FoundDetailActivity target;

    public FoundDetailActivity_ViewBinding(FoundDetailActivity target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is missing or the view has
        // another type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
        target.shareCount = Utils.findRequiredViewAsType(source, R.id.shareCount, "field 'shareCount'", TextView.class);
        target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", LinearLayout.class);
        target.loveCount = Utils.findRequiredViewAsType(source, R.id.loveCount, "field 'loveCount'", TextView.class);
        target.loveIcon = Utils.findRequiredViewAsType(source, R.id.loveIcon, "field 'loveIcon'", ImageView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.iException = Utils.findRequiredViewAsType(source, R.id.iException, "field 'iException'", IException.class);
    }

    @Override
    public void unbind() {
        FoundDetailActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.webView = null;
        target.share = null;
        target.shareCount = null;
        target.love = null;
        target.loveCount = null;
        target.loveIcon = null;
        target.noResult = null;
        target.iException = null;
    }
}
