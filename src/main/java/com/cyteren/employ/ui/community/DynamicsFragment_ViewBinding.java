/*
 * ButterKnife binder that fills DynamicsFragment's three @BindView fields from the inflated layout
 * and clears them again. The constructor looks up each id and throws if a view is missing or has
 * the wrong type. unbind nulls the fields and works only once; a second call throws
 * IllegalStateException.
 */
package com.cyteren.employ.ui.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class DynamicsFragment_ViewBinding implements Unbinder {
  private DynamicsFragment target;

  public DynamicsFragment_ViewBinding(DynamicsFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.noResult = null;
    target.recyclerView = null;
  }
}
