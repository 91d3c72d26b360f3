/*
 * Looks up each view of a craftsman resume list item by its resource id and stores it in the
 * matching field of CraftsmanResumeAdapter.MyViewHolder, then sets those fields back to null on
 * unbind. Utils.findRequiredViewAsType throws when an id is missing or the view has another type,
 * so the item layout must contain all six views.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class CraftsmanResumeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CraftsmanResumeAdapter.MyViewHolder target;

  public CraftsmanResumeAdapter$MyViewHolder_ViewBinding(CraftsmanResumeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    CraftsmanResumeAdapter.MyViewHolder target = this.target;
    // The second call throws because the first one nulls target. The local copy still lets this
    // call clear the holder's fields after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginBottom = null;
    target.photo = null;
    target.name = null;
    target.experience = null;
    target.salary = null;
    target.time = null;
  }
}
