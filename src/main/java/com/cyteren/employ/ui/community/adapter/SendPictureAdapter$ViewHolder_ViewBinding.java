/*
 * Fills the six view fields of a SendPictureAdapter.ViewHolder by looking up their ids in the item
 * view, and clears them again in unbind. The constructor fails if any id is missing or points to a
 * view of another class. unbind may run only once: it sets target to null, so a second call throws
 * IllegalStateException.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class SendPictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendPictureAdapter.ViewHolder target;

  public SendPictureAdapter$ViewHolder_ViewBinding(SendPictureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view cannot be found or cast.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", RelativeLayout.class);
    target.simpleView = Utils.findRequiredViewAsType(source, R.id.simpleView, "field 'simpleView'", SimpleDraweeView.class);
    target.modify = Utils.findRequiredViewAsType(source, R.id.modify, "field 'modify'", ImageView.class);
    target.marginLeft = Utils.findRequiredViewAsType(source, R.id.marginLeft, "field 'marginLeft'", TextView.class);
    target.margin = Utils.findRequiredViewAsType(source, R.id.margin, "field 'margin'", TextView.class);
    target.marginRight = Utils.findRequiredViewAsType(source, R.id.marginRight, "field 'marginRight'", TextView.class);
  }

  @Override
  public void unbind() {
    SendPictureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.picture = null;
    target.simpleView = null;
    target.modify = null;
    target.marginLeft = null;
    target.margin = null;
    target.marginRight = null;
  }
}
