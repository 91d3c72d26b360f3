/*
 * Attaches the back button, the no-result view and the container of a DynamicsDetailActivity from
 * its inflated layout, and drops those references again on unbind.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;

public class DynamicsDetailActivity_ViewBinding implements Unbinder {
  private DynamicsDetailActivity target;

  public DynamicsDetailActivity_ViewBinding(DynamicsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another class, and
    // the quoted field name goes into that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DynamicsDetailActivity target = this.target;
    // Calling unbind a second time finds the target already cleared and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.noResult = null;
    target.container = null;
  }
}
