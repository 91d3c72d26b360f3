/*
 * Looks up the navigation screen's back control, map view, go control and company name label in
 * the given root view and assigns them to the activity's fields, and unbind later nulls the same
 * four fields.
 */
package com.cyteren.employ.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cyteren.employ.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", RelativeLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    // Only one unbind call is allowed: the first call drops the target reference before nulling
    // the fields, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mapView = null;
    target.go = null;
    target.companyName = null;
  }
}
