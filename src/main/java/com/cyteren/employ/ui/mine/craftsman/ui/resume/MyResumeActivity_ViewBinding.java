/*
 * Connects MyResumeActivity's view fields to the views in a given layout and clears them again.
 * The constructor looks up each view by id in the source view and casts it to the field's type;
 * unbind sets every field back to null so the activity no longer holds its views.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.IBanner;

public class MyResumeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which marks the bindings as cleared.
   */
  private MyResumeActivity activity;

  public MyResumeActivity_ViewBinding(MyResumeActivity activity, View source) {
    this.activity = activity;
    // Each lookup requires the view to exist and have the expected type; the string names the
    // field for the error message when it does not.
    activity.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    activity.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    activity.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", IBanner.class);
    activity.uploadCover = Utils.findRequiredViewAsType(source, R.id.uploadCover, "field 'uploadCover'", TextView.class);
    activity.addCover = Utils.findRequiredViewAsType(source, R.id.addCover, "field 'addCover'", TextView.class);
    activity.hiddenResumeLay = Utils.findRequiredViewAsType(source, R.id.hiddenResumeLay, "field 'hiddenResumeLay'", LinearLayout.class);
    activity.hiddenResumeIcon = Utils.findRequiredViewAsType(source, R.id.hiddenResumeIcon, "field 'hiddenResumeIcon'", ImageView.class);
    activity.editBaseInfo = Utils.findRequiredViewAsType(source, R.id.editBaseInfo, "field 'editBaseInfo'", LinearLayout.class);
    activity.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    activity.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    activity.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    activity.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    activity.sexIcon = Utils.findRequiredViewAsType(source, R.id.sexIcon, "field 'sexIcon'", ImageView.class);
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    activity.noPageLay = Utils.findRequiredViewAsType(source, R.id.noPageLay, "field 'noPageLay'", NestedScrollView.class);
    activity.sendDynamics = Utils.findRequiredViewAsType(source, R.id.sendDynamics, "field 'sendDynamics'", TextView.class);
    activity.pageLay = Utils.findRequiredViewAsType(source, R.id.pageLay, "field 'pageLay'", LinearLayout.class);
    activity.sendDynamicsBottom = Utils.findRequiredViewAsType(source, R.id.sendDynamicsBottom, "field 'sendDynamicsBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    MyResumeActivity activity = this.activity;
    // A second unbind call fails, since the activity reference was cleared by the first.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding itself no longer refers to the
    // activity.
    this.activity = null;
    // Every field set in the constructor is reset here, so nothing from the old layout stays
    // reachable from the activity.
    activity.back = null;
    activity.appBarLayout = null;
    activity.toolbar = null;
    activity.title = null;
    activity.cover = null;
    activity.uploadCover = null;
    activity.addCover = null;
    activity.hiddenResumeLay = null;
    activity.hiddenResumeIcon = null;
    activity.editBaseInfo = null;
    activity.logo = null;
    activity.nickName = null;
    activity.age = null;
    activity.experience = null;
    activity.sexIcon = null;
    activity.tabLayout = null;
    activity.viewPager = null;
    activity.noPageLay = null;
    activity.sendDynamics = null;
    activity.pageLay = null;
    activity.sendDynamicsBottom = null;
  }
}
