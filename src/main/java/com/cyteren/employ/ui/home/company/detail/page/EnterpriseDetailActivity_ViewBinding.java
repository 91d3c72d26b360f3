/*
 * Connects each view field of EnterpriseDetailActivity to its view in the layout, found by id. The
 * constructor fills every field from the source view. findRequiredViewAsType fails when a view is
 * missing or has the wrong type, and the quoted field name appears in that failure message. unbind
 * sets every field back to null and may be called only once.
 */
package com.cyteren.employ.ui.home.company.detail.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.IBanner;

public class EnterpriseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks these bindings as cleared.
   */
  private EnterpriseDetailActivity target;

  /**
   * Assigns each field in turn, so all of the listed ids must exist in the inflated layout before
   * initView uses these views.
   */
  public EnterpriseDetailActivity_ViewBinding(EnterpriseDetailActivity target, View source) {
    this.target = target;

    // Each line finds the view with the given id under source, casts it to the stated class, and
    // stores it in the activity field of the same name.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", LinearLayout.class);
    target.concernLay = Utils.findRequiredViewAsType(source, R.id.concernLay, "field 'concernLay'", LinearLayout.class);
    target.concern = Utils.findRequiredViewAsType(source, R.id.concern, "field 'concern'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.phoneHead = Utils.findRequiredViewAsType(source, R.id.phoneHead, "field 'phoneHead'", LinearLayout.class);
    target.concernHead = Utils.findRequiredViewAsType(source, R.id.concernHead, "field 'concernHead'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", IBanner.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseDetailActivity target = this.target;
    // A second call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so this binding holds nothing once unbind
    // returns.
    this.target = null;

    target.back = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.phone = null;
    target.concernLay = null;
    target.concern = null;
    target.tip = null;
    target.phoneHead = null;
    target.concernHead = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.cover = null;
    target.logo = null;
    target.companyName = null;
    target.scale = null;
  }
}
