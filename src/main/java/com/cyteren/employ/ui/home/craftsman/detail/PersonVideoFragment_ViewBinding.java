/*
 * Looks up the three views a PersonVideoFragment needs in its inflated layout and stores them in
 * its fields, then clears them on unbind, acting as a ButterKnife Unbinder.
 */
package com.cyteren.employ.ui.home.craftsman.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class PersonVideoFragment_ViewBinding implements Unbinder {
  private PersonVideoFragment target;

  @UiThread
  public PersonVideoFragment_ViewBinding(PersonVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a broken
    // layout fails here rather than leaving a null field.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonVideoFragment target = this.target;
    // Unbinding twice is rejected, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the views be collected while the fragment stays alive.
    target.springView = null;
    target.noResult = null;
    target.recyclerView = null;
  }
}
