/*
 * Fills the eight view fields of the resume row holder from the row view, and clears them on
 * unbind. Butter Knife's Utils.findRequiredViewAsType finds each id inside source and casts the
 * view to the given class. A missing id fails with the quoted field name in the message. The
 * holder's constructor reaches this class through ButterKnife.bind.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class EnterpriseResumeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private EnterpriseResumeAdapter.MyViewHolder target;

  public EnterpriseResumeAdapter$MyViewHolder_ViewBinding(EnterpriseResumeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.redDot, "field 'redDot'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseResumeAdapter.MyViewHolder target = this.target;
    // Unbind may run once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginBottom = null;
    target.photo = null;
    target.name = null;
    target.sex = null;
    target.jobName = null;
    target.age = null;
    target.time = null;
    target.redDot = null;
  }
}
