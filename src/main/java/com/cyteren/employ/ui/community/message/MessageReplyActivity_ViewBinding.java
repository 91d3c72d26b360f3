/*
 * Copies MessageReplyActivity's back button, spring view, list and empty view into its fields, and
 * nulls them on unbind so the activity no longer holds them.
 */
package com.cyteren.employ.ui.community.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class MessageReplyActivity_ViewBinding implements Unbinder {

  private MessageReplyActivity target;

  /**
   * findRequiredViewAsType throws when an id is missing or a view is not the expected type, so a
   * layout that drops one of these ids fails here at bind time.
   */
  public MessageReplyActivity_ViewBinding(MessageReplyActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    MessageReplyActivity target = this.target;
    // Because target is nulled before the fields, the second of two unbind calls throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
