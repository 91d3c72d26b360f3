/*
 * Fills the five view fields of an enterprise page header holder from its row view, and clears
 * them again on unbind. The constructor needs a view that holds all five ids. Unbind can run only
 * once: the first call drops the stored holder, and a second call finds null and throws.
 */
package com.cyteren.employ.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class EnterprisePageAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private EnterprisePageAdapter.HeaderHolder target;

  public EnterprisePageAdapter$HeaderHolder_ViewBinding(EnterprisePageAdapter.HeaderHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or its view is not of the given class, and
    // the quoted text names the field in that error.
    target.jobLay = Utils.findRequiredViewAsType(source, R.id.jobLay, "field 'jobLay'", LinearLayout.class);
    target.showAll = Utils.findRequiredViewAsType(source, R.id.showAll, "field 'showAll'", LinearLayout.class);
    target.socialTitle = Utils.findRequiredViewAsType(source, R.id.socialTitle, "field 'socialTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.jobLine = Utils.findRequiredViewAsType(source, R.id.jobLine, "field 'jobLine'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterprisePageAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobLay = null;
    target.showAll = null;
    target.socialTitle = null;
    target.recyclerView = null;
    target.jobLine = null;
  }
}
