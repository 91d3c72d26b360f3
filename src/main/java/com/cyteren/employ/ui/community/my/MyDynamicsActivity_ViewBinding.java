/*
 * Binds the activity's four view fields to views found by id in the inflated layout and sets them
 * back to null on unbind.
 */
package com.cyteren.employ.ui.community.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class MyDynamicsActivity_ViewBinding implements Unbinder {
  private MyDynamicsActivity activity;

  public MyDynamicsActivity_ViewBinding(MyDynamicsActivity activity, View view) {
    this.activity = activity;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    activity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", LinearLayout.class);
    activity.springView = Utils.findRequiredViewAsType(view, R.id.spring, "field 'springView'", SpringView.class);
    activity.noResult = Utils.findRequiredViewAsType(view, R.id.noResult, "field 'noResult'", INoResult.class);
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDynamicsActivity activity = this.activity;
    // A second unbind finds the reference already cleared and throws instead of clearing the
    // fields again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any later unbind call reaches the check
    // above.
    this.activity = null;
    activity.back = null;
    activity.springView = null;
    activity.noResult = null;
    activity.recyclerView = null;
  }
}
