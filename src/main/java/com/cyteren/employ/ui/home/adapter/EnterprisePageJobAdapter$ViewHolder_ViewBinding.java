/*
 * Binds the four text views of one job row to its holder and clears them on unbind.
 */
package com.cyteren.employ.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class EnterprisePageJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterprisePageJobAdapter.ViewHolder target;

  public EnterprisePageJobAdapter$ViewHolder_ViewBinding(EnterprisePageJobAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if its id is missing from
    // the row or the view is not a TextView.
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottomLine, "field 'bottomLine'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterprisePageJobAdapter.ViewHolder target = this.target;
    // A second unbind finds the holder already dropped and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobName = null;
    target.experience = null;
    target.salary = null;
    target.bottomLine = null;
  }
}
