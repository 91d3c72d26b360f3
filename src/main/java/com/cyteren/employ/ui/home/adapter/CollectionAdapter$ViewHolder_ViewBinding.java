/*
 * Fills the seven view fields of a CollectionAdapter.ViewHolder from its row view, and clears them
 * again later. ButterKnife.bind(this, view) in the holder's constructor finds this class by name
 * and passes it the holder and its item view. Each lookup fails with an exception that names the
 * field if the row lacks that id or the view there has another type. A binding can be released
 * only once.
 */
package com.cyteren.employ.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class CollectionAdapter$ViewHolder_ViewBinding implements Unbinder {

  private CollectionAdapter.ViewHolder target;

  public CollectionAdapter$ViewHolder_ViewBinding(CollectionAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted description is used only in the error message raised when the view is missing or
    // has the wrong type.
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionAdapter.ViewHolder target = this.target;
    // On a second unbind, target is already null, so the call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginBottom = null;
    target.photo = null;
    target.logo = null;
    target.companyName = null;
    target.jobName = null;
    target.experience = null;
    target.salary = null;
  }
}
