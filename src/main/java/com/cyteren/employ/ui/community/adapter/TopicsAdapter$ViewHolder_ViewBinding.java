/*
 * Assigns the topic label, add button and bottom spacer of TopicsAdapter.ViewHolder from the item
 * view by id, and throws if any is missing or mistyped. unbind nulls the fields; a second unbind
 * throws IllegalStateException because target is already cleared.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class TopicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicsAdapter.ViewHolder target;

  public TopicsAdapter$ViewHolder_ViewBinding(TopicsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic = null;
    target.add = null;
    target.marginBottom = null;
  }
}
