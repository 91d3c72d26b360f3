/*
 * Connects SendDynamicVideoActivity's fields, including the video thumbnail and the play icon, to
 * the views under a root view. The constructor assigns every view by ID, and unbind sets each of
 * them back to null.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.TEditText;

public class SendDynamicVideoActivity_ViewBinding implements Unbinder {
  private SendDynamicVideoActivity target;

  /**
   * Every lookup is required, so a missing ID or a view of another class stops construction, and
   * the quoted field name appears in the error.
   */
  public SendDynamicVideoActivity_ViewBinding(SendDynamicVideoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TEditText.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendDynamicVideoActivity target = this.target;
    // Since target is nulled first, a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.send = null;
    target.input = null;
    target.video = null;
    target.playIcon = null;
    target.topic = null;
  }
}
