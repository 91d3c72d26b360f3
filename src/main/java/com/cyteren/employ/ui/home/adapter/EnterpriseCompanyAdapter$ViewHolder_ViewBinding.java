/*
 * Fills the six view fields of an EnterpriseCompanyAdapter.ViewHolder from its row view and clears
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by name. Each
 * lookup throws, naming the field, when the row has no view with that id or the view has another
 * type.
 */
package com.cyteren.employ.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class EnterpriseCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {

  private EnterpriseCompanyAdapter.ViewHolder target;

  public EnterpriseCompanyAdapter$ViewHolder_ViewBinding(EnterpriseCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in order, so the first missing view stops the constructor before any later
    // field is set.
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressMax = Utils.findRequiredViewAsType(source, R.id.addressMax, "field 'addressMax'", TextView.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseCompanyAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginBottom = null;
    target.photo = null;
    target.companyName = null;
    target.address = null;
    target.addressMax = null;
    target.scale = null;
  }
}
