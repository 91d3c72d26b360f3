/*
 * Fills the marginBottom and reply fields of MessageCommentAdapter.ViewHolder from a comment row
 * and nulls them on unbind. A second unbind throws because the holder reference is already
 * cleared.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class MessageCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageCommentAdapter.ViewHolder target;

  public MessageCommentAdapter$ViewHolder_ViewBinding(MessageCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist as TextViews in the row layout, or construction fails with the quoted
    // field name.
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginBottom = null;
    target.reply = null;
  }
}
