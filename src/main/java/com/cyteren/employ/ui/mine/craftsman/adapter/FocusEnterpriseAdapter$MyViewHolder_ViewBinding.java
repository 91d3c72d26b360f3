/*
 * Finds the six views of a followed-company item by id and assigns them to
 * FocusEnterpriseAdapter.MyViewHolder, then nulls them again on unbind. The holder's constructor
 * relies on flWelfare being set here before it attaches the tag adapter. A missing id or a wrong
 * view type makes findRequiredViewAsType throw.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

public class FocusEnterpriseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FocusEnterpriseAdapter.MyViewHolder target;

  public FocusEnterpriseAdapter$MyViewHolder_ViewBinding(FocusEnterpriseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.rlItemLayout = Utils.findRequiredViewAsType(source, R.id.rl_item_layout, "field 'rlItemLayout'", RelativeLayout.class);
    target.sdvLogo = Utils.findRequiredViewAsType(source, R.id.sdv_logo, "field 'sdvLogo'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFirmPosition = Utils.findRequiredViewAsType(source, R.id.tv_firm_position, "field 'tvFirmPosition'", TextView.class);
    target.flWelfare = Utils.findRequiredViewAsType(source, R.id.fl_welfare, "field 'flWelfare'", TagFlowLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    FocusEnterpriseAdapter.MyViewHolder target = this.target;
    // After the first unbind, target is null, so a repeated call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItemLayout = null;
    target.sdvLogo = null;
    target.tvName = null;
    target.tvFirmPosition = null;
    target.flWelfare = null;
    target.btnDelete = null;
  }
}
