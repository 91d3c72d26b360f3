/*
 * Binds the job detail activity's view fields to views found under one root, then clears them on
 * unbind(). The fields cover a map, a banner cover, a logo image, tag flow layouts, text fields
 * and two alternative bottom bars, all looked up eagerly in the constructor. Every lookup is
 * required, so the inflated layout must contain every id used here. unbind() drops the activity's
 * references and may run only once, since it clears its own target before nulling the fields and a
 * second call throws.
 */
package com.cyteren.employ.ui.home.company.detail.job;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.IBanner;
import com.cyteren.employ.ui.widget.IException;
import com.cyteren.employ.ui.widget.IInviteMenu;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

/**
 * Copies the job detail screen's views into the activity's fields; unbind() nulls them again.
 * The field date is bound from tv_date and companyFlow from fl_company_requires.
 */
public class EnterpriseJobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on this field
   * alone.
   */
  private EnterpriseJobDetailActivity target;

  /**
   * ButterKnife's Utils throws as soon as an id is absent under source or the found view has a
   * different class, and the quoted text identifies the field in the message. Lookups are not
   * transactional: if one fails, the fields assigned before it stay set on the activity.
   */
  public EnterpriseJobDetailActivity_ViewBinding(EnterpriseJobDetailActivity target, View source) {
    this.target = target;

    // mapView is bound from id map. This binding only stores the reference and calls none of the
    // map's own lifecycle methods.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    // cover is an IBanner, so the view under id cover must be that widget or a subclass of it, not
    // a plain image view.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", IBanner.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.brightLay = Utils.findRequiredViewAsType(source, R.id.brightLay, "field 'brightLay'", TagFlowLayout.class);
    target.descriptionLay = Utils.findRequiredViewAsType(source, R.id.descriptionLay, "field 'descriptionLay'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.requireLay = Utils.findRequiredViewAsType(source, R.id.requireLay, "field 'requireLay'", LinearLayout.class);
    target.require = Utils.findRequiredViewAsType(source, R.id.require, "field 'require'", TextView.class);
    // The logo field keeps its underscored name and is bound from the id of the same name, as a
    // SimpleDraweeView.
    target.sdv_logo = Utils.findRequiredViewAsType(source, R.id.sdv_logo, "field 'sdv_logo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.addressLay = Utils.findRequiredViewAsType(source, R.id.addressLay, "field 'addressLay'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.inviteMenu = Utils.findRequiredViewAsType(source, R.id.inviteMenu, "field 'inviteMenu'", IInviteMenu.class);
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'fromTime'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.starIcon = Utils.findRequiredViewAsType(source, R.id.starIcon, "field 'starIcon'", ImageView.class);
    // Both bottom bars are looked up unconditionally, so the layout must contain craftsmanBottom
    // and enterpriseBottom together even though they are separate containers.
    target.craftsmanBottom = Utils.findRequiredViewAsType(source, R.id.craftsmanBottom, "field 'craftsmanBottom'", LinearLayout.class);
    target.enterpriseBottom = Utils.findRequiredViewAsType(source, R.id.enterpriseBottom, "field 'enterpriseBottom'", LinearLayout.class);
    // The craftsman bar's two actions and the enterprise bar's chat are bound here only as
    // TextViews; this binding sets no click listeners on them.
    target.craftsmanPost = Utils.findRequiredViewAsType(source, R.id.craftsmanPost, "field 'craftsmanPost'", TextView.class);
    target.craftsmanChat = Utils.findRequiredViewAsType(source, R.id.craftsmanChat, "field 'craftsmanChat'", TextView.class);
    target.enterpriseChat = Utils.findRequiredViewAsType(source, R.id.enterpriseChat, "field 'enterpriseChat'", TextView.class);
    target.iException = Utils.findRequiredViewAsType(source, R.id.iException, "field 'iException'", IException.class);
    target.companyLay = Utils.findRequiredViewAsType(source, R.id.companyLay, "field 'companyLay'", LinearLayout.class);
    target.companyFlow = Utils.findRequiredViewAsType(source, R.id.fl_company_requires, "field 'companyFlow'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    EnterpriseJobDetailActivity target = this.target;
    // A second unbind() lands here with a null target and throws, because the line below clears
    // the field before any view reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mapView only releases the activity's reference; nothing here stops or destroys the
    // map itself.
    target.mapView = null;
    target.share = null;
    target.cover = null;
    target.jobName = null;
    target.experience = null;
    target.salary = null;
    target.date = null;
    target.brightLay = null;
    target.descriptionLay = null;
    target.description = null;
    target.requireLay = null;
    target.require = null;
    target.sdv_logo = null;
    target.companyName = null;
    target.addressLay = null;
    target.address = null;
    target.inviteMenu = null;
    target.fromTime = null;
    target.noResult = null;
    target.star = null;
    target.tip = null;
    target.back = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.starIcon = null;
    target.craftsmanBottom = null;
    target.enterpriseBottom = null;
    target.craftsmanPost = null;
    target.craftsmanChat = null;
    target.enterpriseChat = null;
    target.iException = null;
    // companyLay and companyFlow are cleared last, matching the order they were bound.
    target.companyLay = null;
    target.companyFlow = null;
  }
}
