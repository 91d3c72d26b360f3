/*
 * Fills each view field of the person page header holder by looking up its id in the row view, and
 * sets every one back to null on unbind. The lookup fails if a required view is absent or of
 * another type, so the header layout must contain all thirteen ids. The holder keeps these
 * references until unbind is called.
 */
package com.cyteren.employ.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class PersonPageAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private PersonPageAdapter.HeaderHolder target;

  public PersonPageAdapter$HeaderHolder_ViewBinding(PersonPageAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Each line copies one view into the holder; the quoted field name only labels the error
    // raised when the view cannot be found.
    target.infoLay = Utils.findRequiredViewAsType(source, R.id.infoLay, "field 'infoLay'", LinearLayout.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.hopeAddress = Utils.findRequiredViewAsType(source, R.id.hopeAddress, "field 'hopeAddress'", TextView.class);
    target.workTimeLay = Utils.findRequiredViewAsType(source, R.id.workTimeLay, "field 'workTimeLay'", LinearLayout.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.workTime, "field 'workTime'", TextView.class);
    target.organizationLay = Utils.findRequiredViewAsType(source, R.id.organizationLay, "field 'organizationLay'", LinearLayout.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    target.selfLay = Utils.findRequiredViewAsType(source, R.id.selfLay, "field 'selfLay'", LinearLayout.class);
    target.self = Utils.findRequiredViewAsType(source, R.id.self, "field 'self'", TextView.class);
    target.showAll = Utils.findRequiredViewAsType(source, R.id.showAll, "field 'showAll'", TextView.class);
    target.dynamicTitle = Utils.findRequiredViewAsType(source, R.id.dynamicTitle, "field 'dynamicTitle'", LinearLayout.class);
    target.infoLine = Utils.findRequiredViewAsType(source, R.id.infoLine, "field 'infoLine'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonPageAdapter.HeaderHolder target = this.target;
    // Unbinding twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any repeat call is caught by the check above.
    this.target = null;

    target.infoLay = null;
    target.job = null;
    target.salary = null;
    target.hopeAddress = null;
    target.workTimeLay = null;
    target.workTime = null;
    target.organizationLay = null;
    target.organization = null;
    target.selfLay = null;
    target.self = null;
    target.showAll = null;
    target.dynamicTitle = null;
    target.infoLine = null;
  }
}
