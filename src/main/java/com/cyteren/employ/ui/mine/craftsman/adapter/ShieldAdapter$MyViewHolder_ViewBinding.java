/*
 * Assigns the logo, name, position and delete views of a blocked-company item to
 * ShieldAdapter.MyViewHolder by their ids, and nulls them on unbind. findRequiredViewAsType throws
 * if any of the four views is missing or has another type.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class ShieldAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ShieldAdapter.MyViewHolder target;

  public ShieldAdapter$MyViewHolder_ViewBinding(ShieldAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShieldAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.companyName = null;
    target.position = null;
    target.delete = null;
  }
}
