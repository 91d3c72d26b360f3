/*
 * Fills the six view fields of a CraftsmanJobAdapter.ViewHolder from its row view and clears them
 * on unbind. ButterKnife.bind in the holder's constructor finds this class by name. Any missing or
 * wrongly typed view makes the constructor throw, with the quoted field name in the message.
 */
package com.cyteren.employ.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class CraftsmanJobAdapter$ViewHolder_ViewBinding implements Unbinder {

  private CraftsmanJobAdapter.ViewHolder target;

  public CraftsmanJobAdapter$ViewHolder_ViewBinding(CraftsmanJobAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
  }

  @Override
  public void unbind() {
    CraftsmanJobAdapter.ViewHolder target = this.target;
    // A second unbind sees target already null and throws, so each binding can be released once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginBottom = null;
    target.photo = null;
    target.name = null;
    target.sex = null;
    target.jobName = null;
    target.age = null;
  }
}
