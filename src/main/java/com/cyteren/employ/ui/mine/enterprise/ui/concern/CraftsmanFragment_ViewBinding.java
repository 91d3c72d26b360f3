/*
 * Binds CraftsmanFragment's three view fields to views found by id in the fragment's root view,
 * and nulls them on unbind. Unbind may run only once, because a second call finds target cleared
 * and throws.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.concern;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class CraftsmanFragment_ViewBinding implements Unbinder {
  private CraftsmanFragment target;

  public CraftsmanFragment_ViewBinding(CraftsmanFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or belongs to a view of another type.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    CraftsmanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view references so they are not kept after unbinding.
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
