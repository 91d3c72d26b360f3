/*
 * Fills the three view fields of a CommentAdapter.HHolder with views found by id in the source
 * view, and clears them on unbind. A binding can be unbound only once.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class CommentAdapter$HHolder_ViewBinding implements Unbinder {
  private CommentAdapter.HHolder target;

  public CommentAdapter$HHolder_ViewBinding(CommentAdapter.HHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class raises an error naming
    // the quoted field.
    target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.HHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvHeader = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
