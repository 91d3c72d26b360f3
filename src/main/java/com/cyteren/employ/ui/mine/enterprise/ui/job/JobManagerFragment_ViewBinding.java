/*
 * Fills the fragment's three view fields from the inflated layout and sets them back to null on
 * unbind.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.job;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class JobManagerFragment_ViewBinding implements Unbinder {
  private JobManagerFragment fragment;

  public JobManagerFragment_ViewBinding(JobManagerFragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType fails if the id is missing or the view has a different type, and
    // names the field in its message.
    fragment.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    fragment.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    JobManagerFragment target = this.fragment;
    // A second unbind throws, because the first call sets the fragment reference to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // After this the fragment's view fields are null, which is why its list callback checks them
    // before use.
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
