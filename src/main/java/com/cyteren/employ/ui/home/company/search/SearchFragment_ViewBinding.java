/*
 * Binds a SearchFragment's tab layout and view pager from the given source view by resource id,
 * and clears both fields on unbind(), which throws if called a second time.
 */
package com.cyteren.employ.ui.home.company.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.IViewPager;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", IViewPager.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // target is set to null below, so only the first unbind() gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
