/*
 * Connects SendDynamicPictureActivity's fields to the views under a given root view. The
 * constructor looks up each view by ID and stores it in the activity, and unbind later sets those
 * fields back to null.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.TEditText;

public class SendDynamicPictureActivity_ViewBinding implements Unbinder {
  private SendDynamicPictureActivity target;

  /**
   * Every lookup is required, so a missing ID or a view of the wrong class makes construction
   * fail, and the quoted field name appears in the error.
   */
  public SendDynamicPictureActivity_ViewBinding(SendDynamicPictureActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendDynamicPictureActivity target = this.target;
    // Because target is cleared first, a second unbind call throws instead of running the clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.send = null;
    target.input = null;
    target.recyclerView = null;
    target.topic = null;
  }
}
