/*
 * Binds the activity's back icon, tab layout and pager fields, and routes clicks on the back icon,
 * the help mark and the new-job view to onClickView. unbind nulls those fields and removes the
 * three click listeners.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.job;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyteren.employ.R;

public class JobManagerActivity_ViewBinding implements Unbinder {
  private JobManagerActivity target;

  /**
   * These three fields keep the clicked views so unbind can remove their listeners; only the back
   * icon is also a field of the activity.
   */
  private View viewBack;
  private View viewAboutQmark;
  private View viewNewPost;

  public JobManagerActivity_ViewBinding(final JobManagerActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and then cast, because the same view serves as both a field
    // and a click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickView'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    // A debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The help mark gets only a click listener and no activity field.
    view = Utils.findRequiredView(source, R.id.v_about_qmark, "method 'onClickView'");
    viewAboutQmark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_new_post, "method 'onClickView'");
    viewNewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JobManagerActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing each listener stops the views from holding the anonymous listeners, which in turn
    // hold the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAboutQmark.setOnClickListener(null);
    viewAboutQmark = null;
    viewNewPost.setOnClickListener(null);
    viewNewPost = null;
  }
}
