/*
 * Connects PositionFragment's six annotated view fields to views in an inflated layout, and clears
 * them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * fails if a view is missing or has the wrong type.
 */
package com.cyteren.employ.ui.home.company.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.ui.widget.ISearchSortBar;
import com.cyteren.employ.view.springview.widget.SpringView;

public class PositionFragment_ViewBinding implements Unbinder {
  private PositionFragment target;

  public PositionFragment_ViewBinding(PositionFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.searchSortBar = Utils.findRequiredViewAsType(source, R.id.searchSortBar, "field 'searchSortBar'", ISearchSortBar.class);
    target.popWindow = Utils.findRequiredViewAsType(source, R.id.popWindow, "field 'popWindow'", LinearLayout.class);
    target.popContent = Utils.findRequiredViewAsType(source, R.id.popContent, "field 'popContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PositionFragment target = this.target;
    // Only one unbind is allowed: target is nulled right after this check, so a second call
    // throws. Clearing the fields is why the fragment null-checks views in its callbacks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.noResult = null;
    target.recyclerView = null;
    target.searchSortBar = null;
    target.popWindow = null;
    target.popContent = null;
  }
}
