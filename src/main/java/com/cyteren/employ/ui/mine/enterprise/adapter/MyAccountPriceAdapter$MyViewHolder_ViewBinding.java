/*
 * Fills the three view fields of the account price row holder from the row view through Butter
 * Knife's Utils.findRequiredViewAsType, and clears them on unbind, which throws if called a second
 * time.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class MyAccountPriceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind to mark the binding as cleared.
   */
  private MyAccountPriceAdapter.MyViewHolder target;

  public MyAccountPriceAdapter$MyViewHolder_ViewBinding(MyAccountPriceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tContent = Utils.findRequiredViewAsType(source, R.id.t_content, "field 'tContent'", TextView.class);
    // et_content must be an EditText, because the holder attaches price watchers to it.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llBkg = Utils.findRequiredViewAsType(source, R.id.ll_bkg, "field 'llBkg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyAccountPriceAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tContent = null;
    target.etContent = null;
    target.llBkg = null;
  }
}
