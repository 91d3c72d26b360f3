/*
 * Binds the two views of a reply-message row into a MessageReplyAdapter.ViewHolder by id and
 * clears them on unbind. Both lookups throw if the layout lacks the view or it has another type.
 * Calling unbind a second time throws because the holder has already been dropped.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class MessageReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageReplyAdapter.ViewHolder holder;

  @UiThread
  public MessageReplyAdapter$ViewHolder_ViewBinding(MessageReplyAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    holder.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageReplyAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.marginBottom = null;
    holder.reply = null;
  }
}
