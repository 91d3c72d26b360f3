/*
 * Binds ReceivedResumeActivity's six view fields to views found by id in the given root view, and
 * clears them again on unbind. The constructor must run before the activity touches those fields,
 * and unbind may be called only once.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class ReceivedResumeActivity_ViewBinding implements Unbinder {
  private ReceivedResumeActivity target;

  public ReceivedResumeActivity_ViewBinding(ReceivedResumeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source's layout or the view is of another type,
    // so the layout must contain all six ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.onlyShowLay = Utils.findRequiredViewAsType(source, R.id.onlyShowLay, "field 'onlyShowLay'", LinearLayout.class);
    target.onlyShow = Utils.findRequiredViewAsType(source, R.id.onlyShow, "field 'onlyShow'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    ReceivedResumeActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views after unbinding.
    target.back = null;
    target.onlyShowLay = null;
    target.onlyShow = null;
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
