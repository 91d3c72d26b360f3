/*
 * Finds the report screen's back control, character counter, text input, submit control, submit
 * label and photo list in the root view and assigns them to the activity's fields. Each lookup is
 * the required kind, so a layout missing one of these ids fails during binding instead of leaving
 * a null field.
 */
package com.cyteren.employ.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.textCount, "field 'textCount'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", LinearLayout.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.submitText, "field 'submitText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Only one unbind call is allowed: the first call drops the target reference before nulling
    // the six fields, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textCount = null;
    target.input = null;
    target.submit = null;
    target.submitText = null;
    target.recyclerView = null;
  }
}
