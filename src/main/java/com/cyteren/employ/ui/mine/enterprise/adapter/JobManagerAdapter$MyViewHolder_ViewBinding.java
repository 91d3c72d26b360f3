/*
 * Fills the nine view fields of the job row holder from the row view, and clears them on unbind.
 * Each id is looked up inside source with Butter Knife's Utils.findRequiredViewAsType and cast to
 * the given class. A missing id fails with the quoted field name in the message. The job holder's
 * constructor reaches this class through ButterKnife.bind, before it attaches its tag adapter to
 * bright.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

public class JobManagerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private JobManagerAdapter.MyViewHolder target;

  public JobManagerAdapter$MyViewHolder_ViewBinding(JobManagerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", LinearLayout.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    // bright must be a TagFlowLayout in the row layout, or the type check for this id fails.
    target.bright = Utils.findRequiredViewAsType(source, R.id.bright, "field 'bright'", TagFlowLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.flushLay = Utils.findRequiredViewAsType(source, R.id.flushLay, "field 'flushLay'", LinearLayout.class);
    target.flush = Utils.findRequiredViewAsType(source, R.id.flush, "field 'flush'", TextView.class);
  }

  @Override
  public void unbind() {
    JobManagerAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLay = null;
    target.jobName = null;
    target.experience = null;
    target.position = null;
    target.bright = null;
    target.time = null;
    target.salary = null;
    target.flushLay = null;
    target.flush = null;
  }
}
