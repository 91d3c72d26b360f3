/*
 * Connects SelfIntroduceActivity's four view fields to views in the given root by ID, checking
 * each view's type. unbind releases them again.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class SelfIntroduceActivity_ViewBinding implements Unbinder {
  private SelfIntroduceActivity target;

  public SelfIntroduceActivity_ViewBinding(SelfIntroduceActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.inputLength = Utils.findRequiredViewAsType(source, R.id.inputLength, "field 'inputLength'", TextView.class);
    target.selfInput = Utils.findRequiredViewAsType(source, R.id.selfInput, "field 'selfInput'", EditText.class);
  }

  /**
   * Clears target before nulling the fields, so a second call finds null and throws instead of
   * running twice.
   */
  @Override
  public void unbind() {
    SelfIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.save = null;
    target.inputLength = null;
    target.selfInput = null;
  }
}
