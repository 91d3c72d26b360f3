/*
 * Butter Knife binder for ResumePersonPageFragment: the constructor finds the spring and
 * recycleView views in source and assigns them to the fragment's package-private fields; unbind
 * later sets them back to null.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.view.springview.widget.SpringView;

public class ResumePersonPageFragment_ViewBinding implements Unbinder {
  private ResumePersonPageFragment target;

  public ResumePersonPageFragment_ViewBinding(ResumePersonPageFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResumePersonPageFragment target = this.target;
    // Clearing target makes a second unbind throw, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
  }
}
