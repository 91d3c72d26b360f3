/*
 * Binds the top spacer, bottom spacer and image view of one picture cell to its holder, and clears
 * them on unbind, which may run only once.
 */
package com.cyteren.employ.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class PagePictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PagePictureAdapter.ViewHolder target;

  public PagePictureAdapter$ViewHolder_ViewBinding(PagePictureAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another class, and the quoted text
    // names the field in the error.
    target.marginTop = Utils.findRequiredViewAsType(source, R.id.marginTop, "field 'marginTop'", TextView.class);
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    PagePictureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginTop = null;
    target.marginBottom = null;
    target.picture = null;
  }
}
