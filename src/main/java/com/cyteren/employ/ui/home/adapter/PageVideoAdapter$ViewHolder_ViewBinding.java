/*
 * Binds the top spacer, bottom spacer and thumbnail view of one video cell to its holder, and
 * clears them on unbind, which may run only once.
 */
package com.cyteren.employ.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class PageVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PageVideoAdapter.ViewHolder target;

  public PageVideoAdapter$ViewHolder_ViewBinding(PageVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here, with the quoted field name in the error.
    target.marginTop = Utils.findRequiredViewAsType(source, R.id.marginTop, "field 'marginTop'", TextView.class);
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    PageVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginTop = null;
    target.marginBottom = null;
    target.thumb = null;
  }
}
