/*
 * Binds the introduction screen's count label, text field, save label and back icon to views found
 * by id under the given root view, and sets the fields back to null on unbind so the activity no
 * longer holds them.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class EnterpriseIntroduceActivity_ViewBinding implements Unbinder {
  private EnterpriseIntroduceActivity target;

  public EnterpriseIntroduceActivity_ViewBinding(EnterpriseIntroduceActivity target, View view) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected type, naming the
    // field in the message.
    target.tTextNum = Utils.findRequiredViewAsType(view, R.id.t_text_num, "field 'tTextNum'", TextView.class);
    target.etIntroduction = Utils.findRequiredViewAsType(view, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    target.tSave = Utils.findRequiredViewAsType(view, R.id.t_save, "field 'tSave'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    EnterpriseIntroduceActivity target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tTextNum = null;
    target.etIntroduction = null;
    target.tSave = null;
    target.iv_back = null;
  }
}
