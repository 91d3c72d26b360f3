/*
 * Binds the four views of EnterpriseAuthActivity by id from the given source view and clears them
 * on unbind. The constructor looks up each id with ButterKnife's findRequiredViewAsType, which
 * throws if the view is missing or has another type. unbind sets the fields and the stored target
 * to null, so a second call throws IllegalStateException.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class EnterpriseAuthActivity_ViewBinding implements Unbinder {
  private EnterpriseAuthActivity target;

  public EnterpriseAuthActivity_ViewBinding(EnterpriseAuthActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.reAuth = Utils.findRequiredViewAsType(source, R.id.reAuth, "field 'reAuth'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so the null check above rejects any
    // repeat call.
    this.target = null;

    target.back = null;
    target.submit = null;
    target.container = null;
    target.reAuth = null;
  }
}
