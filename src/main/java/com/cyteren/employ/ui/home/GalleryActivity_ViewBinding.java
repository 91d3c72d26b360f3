/*
 * Binds the pager, the back button and the title from the inflated layout, and sets all three to
 * null again on unbind.
 */
package com.cyteren.employ.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.ITouchViewPager;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity activity;

  public GalleryActivity_ViewBinding(GalleryActivity activity, View view) {
    this.activity = activity;
    // Fails if the pager view is missing or is not an ITouchViewPager.
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ITouchViewPager.class);
    activity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", LinearLayout.class);
    activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryActivity activity = this.activity;
    // A second unbind call throws here instead of clearing the fields twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so later calls fail at the check above.
    this.activity = null;
    activity.viewPager = null;
    activity.back = null;
    activity.title = null;
  }
}
