/*
 * Butter Knife binder for ResumePersonPictureFragment: the constructor looks up the spring,
 * noResult and recyclerView views in source and assigns them to the fragment's fields, failing if
 * any is missing or of the wrong type. unbind nulls those fields and drops the target.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class ResumePersonPictureFragment_ViewBinding implements Unbinder {
  private ResumePersonPictureFragment target;

  public ResumePersonPictureFragment_ViewBinding(ResumePersonPictureFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResumePersonPictureFragment target = this.target;
    // A second unbind throws IllegalStateException, because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.noResult = null;
    target.recyclerView = null;
  }
}
