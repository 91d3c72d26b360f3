/*
 * Binds the bottom holder's marginBottom field to the TextView with that id in the given row view,
 * and clears it again on unbind.
 */
package com.cyteren.employ.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class PersonPageAdapter$BottomHolder_ViewBinding implements Unbinder {
  private PersonPageAdapter.BottomHolder target;

  public PersonPageAdapter$BottomHolder_ViewBinding(PersonPageAdapter.BottomHolder target,
      View source) {
    this.target = target;

    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonPageAdapter.BottomHolder target = this.target;
    // A second unbind throws, because the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginBottom = null;
  }
}
