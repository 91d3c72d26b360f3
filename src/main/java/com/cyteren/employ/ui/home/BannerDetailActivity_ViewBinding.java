/*
 * Binds the back button and the WebView from the inflated layout, and sets both to null again on
 * unbind.
 */
package com.cyteren.employ.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class BannerDetailActivity_ViewBinding implements Unbinder {
  private BannerDetailActivity activity;

  public BannerDetailActivity_ViewBinding(BannerDetailActivity activity, View view) {
    this.activity = activity;
    // Fails if the view with this id is missing or is not an ImageView.
    activity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
    activity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BannerDetailActivity activity = this.activity;
    // Calling unbind twice throws here, because the reference was cleared by the first call.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.back = null;
    activity.webView = null;
  }
}
