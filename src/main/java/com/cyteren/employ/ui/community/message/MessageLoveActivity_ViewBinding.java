/*
 * Copies MessageLoveActivity's four views from its layout into its fields and nulls them on
 * unbind, which is why the activity's list callback checks springView and noResult for null.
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

public class MessageLoveActivity_ViewBinding implements Unbinder {

  private MessageLoveActivity target;

  /**
   * Each required lookup throws if its id is missing or the view has another type.
   */
  public MessageLoveActivity_ViewBinding(MessageLoveActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    MessageLoveActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
