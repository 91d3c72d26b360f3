/*
 * Binds the activity's back icon, tab layout and pager fields to views in the given root when
 * constructed, and clears those fields on unbind.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.interview;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyteren.employ.R;

public class InterviewedActivity_ViewBinding implements Unbinder {
  private InterviewedActivity target;

  public InterviewedActivity_ViewBinding(InterviewedActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with the quoted field name in the
    // message.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InterviewedActivity target = this.target;
    // A binding can be cleared only once, because the first unbind nulls target and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
