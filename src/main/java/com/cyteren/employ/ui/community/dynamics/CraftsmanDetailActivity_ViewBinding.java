/*
 * Finds each of the activity's five bound views in the source view by id, cast to the field's
 * type, and stores it on the target; unbind clears the same fields and the stored target.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class CraftsmanDetailActivity_ViewBinding implements Unbinder {
  private CraftsmanDetailActivity target;

  public CraftsmanDetailActivity_ViewBinding(CraftsmanDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain all five ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CraftsmanDetailActivity target = this.target;
    // A second unbind throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tip = null;
    target.springView = null;
    target.noResult = null;
    target.recyclerView = null;
  }
}
