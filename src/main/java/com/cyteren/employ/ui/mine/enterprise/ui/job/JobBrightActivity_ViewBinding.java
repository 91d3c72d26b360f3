/*
 * Binds the activity's six views to its fields when constructed, and nulls each of them once on
 * unbind.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.job;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

public class JobBrightActivity_ViewBinding implements Unbinder {
  private JobBrightActivity target;

  public JobBrightActivity_ViewBinding(JobBrightActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not of the
    // stated type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.inputLength = Utils.findRequiredViewAsType(source, R.id.inputLength, "field 'inputLength'", TextView.class);
    target.tagInput = Utils.findRequiredViewAsType(source, R.id.tagInput, "field 'tagInput'", EditText.class);
    target.addTag = Utils.findRequiredViewAsType(source, R.id.addTag, "field 'addTag'", ImageView.class);
    target.bright = Utils.findRequiredViewAsType(source, R.id.bright, "field 'bright'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    JobBrightActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.save = null;
    target.inputLength = null;
    target.tagInput = null;
    target.addTag = null;
    target.bright = null;
  }
}
