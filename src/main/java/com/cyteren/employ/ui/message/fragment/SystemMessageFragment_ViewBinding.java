/*
 * Binds SystemMessageFragment's refresh container and list by id, and nulls them on unbind, which
 * is why the fragment's result callbacks check the refresh view for null. Both lookups are
 * required, so a missing id or wrong view type throws with the field name, and a second unbind
 * throws IllegalStateException.
 */
package com.cyteren.employ.ui.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.view.springview.widget.SpringView;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  private SystemMessageFragment target;

  public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
    this.target = target;

    target.sv_system_refresh = Utils.findRequiredViewAsType(source, R.id.sv_system_refresh, "field 'sv_system_refresh'", SpringView.class);
    target.rv_system_message = Utils.findRequiredViewAsType(source, R.id.rv_system_message, "field 'rv_system_message'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_system_refresh = null;
    target.rv_system_message = null;
  }
}
