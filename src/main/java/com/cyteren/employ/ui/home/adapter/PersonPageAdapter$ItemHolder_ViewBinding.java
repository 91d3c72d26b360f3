/*
 * Links the item holder's recyclerView field to the view with id recycleView in the row, and nulls
 * it again on unbind.
 */
package com.cyteren.employ.ui.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class PersonPageAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PersonPageAdapter.ItemHolder target;

  public PersonPageAdapter$ItemHolder_ViewBinding(PersonPageAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonPageAdapter.ItemHolder target = this.target;
    // Unbinding a second time throws, as the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
