/*
 * Assigns the five row views of an AddShieldAdapter holder from its item view and clears them
 * again on unbind. The constructor runs when the holder calls ButterKnife.bind. unbind drops its
 * stored holder first, so calling it twice throws.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class AddShieldAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AddShieldAdapter.MyViewHolder target;

  public AddShieldAdapter$MyViewHolder_ViewBinding(AddShieldAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row layout or the
    // view has another class.
    target.radioLay = Utils.findRequiredViewAsType(source, R.id.radioLay, "field 'radioLay'", LinearLayout.class);
    target.radioIcon = Utils.findRequiredViewAsType(source, R.id.radioIcon, "field 'radioIcon'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
  }

  @Override
  public void unbind() {
    AddShieldAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioLay = null;
    target.radioIcon = null;
    target.logo = null;
    target.companyName = null;
    target.position = null;
  }
}
