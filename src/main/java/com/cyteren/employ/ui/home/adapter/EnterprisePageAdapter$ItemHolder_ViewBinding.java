/*
 * Binds the single list view of an enterprise page item holder and clears it on unbind, which
 * works once and then throws.
 */
package com.cyteren.employ.ui.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class EnterprisePageAdapter$ItemHolder_ViewBinding implements Unbinder {
  private EnterprisePageAdapter.ItemHolder target;

  public EnterprisePageAdapter$ItemHolder_ViewBinding(EnterprisePageAdapter.ItemHolder target, View source) {
    this.target = target;

    // The field named recyclerView is looked up by the id recycleView, and a missing or
    // differently typed view fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnterprisePageAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
