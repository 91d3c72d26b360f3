/*
 * Binds the list, the back button and the side bar from the inflated layout, and sets them to null
 * again on unbind.
 */
package com.cyteren.employ.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.IHintSideBar;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity activity;

  public LocationActivity_ViewBinding(LocationActivity activity, View view) {
    this.activity = activity;
    // Each lookup fails if the id is missing or the view has another type; the quoted name appears
    // in the error.
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", LinearLayout.class);
    activity.hintSideBar = Utils.findRequiredViewAsType(view, R.id.hintSideBar, "field 'hintSideBar'", IHintSideBar.class);
  }

  @Override
  public void unbind() {
    LocationActivity activity = this.activity;
    // A second unbind call throws here, because the first call already cleared the reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so any later call stops at the check above.
    this.activity = null;
    activity.recyclerView = null;
    activity.back = null;
    activity.hintSideBar = null;
  }
}
