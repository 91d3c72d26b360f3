/*
 * Binds the enterprise tab fragment's view fields to views found under one root view, and clears
 * them later. The constructor does every lookup at once from the given source, so that view must
 * already hold the full layout when the binding is built. unbind() then drops the fragment's
 * references and works only once, because it clears its own target before touching the fields and
 * a second call finds nothing to clear.
 */
package com.cyteren.employ.ui.home.company;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.IBanner;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.ui.widget.ISearchSortBar;
import com.cyteren.employ.view.springview.widget.SpringView;

/**
 * Copies the enterprise home tab's views into the fragment's fields; unbind() nulls them again.
 * The list view is looked up by the id recycleView.
 */
public class EnterpriseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null here is what marks the binding as
   * already released.
   */
  private EnterpriseFragment target;

  /**
   * Each lookup fails fast: ButterKnife's Utils throws when the id is missing under source or the
   * view is of another class, and the quoted field text names the field in that error. Assignments
   * run top to bottom, so a failure partway leaves the earlier fields already set.
   */
  public EnterpriseFragment_ViewBinding(EnterpriseFragment target, View source) {
    this.target = target;

    // IBanner, INoResult and ISearchSortBar are checked like any platform view class, so the
    // layout must declare these widgets or subclasses of them under these ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", IBanner.class);
    target.infoHint = Utils.findRequiredViewAsType(source, R.id.infoHint, "field 'infoHint'", LinearLayout.class);
    target.infoHintContent = Utils.findRequiredViewAsType(source, R.id.infoHintContent, "field 'infoHintContent'", TextView.class);
    target.infoHintGo = Utils.findRequiredViewAsType(source, R.id.infoHintGo, "field 'infoHintGo'", LinearLayout.class);
    target.infoHintClose = Utils.findRequiredViewAsType(source, R.id.infoHintClose, "field 'infoHintClose'", LinearLayout.class);
    target.infoHintGoText = Utils.findRequiredViewAsType(source, R.id.infoHintGoText, "field 'infoHintGoText'", TextView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
    // springView is looked up by the shorter id spring, not by its field name.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.searchSortBar = Utils.findRequiredViewAsType(source, R.id.searchSortBar, "field 'searchSortBar'", ISearchSortBar.class);
    target.popWindow = Utils.findRequiredViewAsType(source, R.id.popWindow, "field 'popWindow'", LinearLayout.class);
    target.popContent = Utils.findRequiredViewAsType(source, R.id.popContent, "field 'popContent'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", LinearLayout.class);
    target.locationCity = Utils.findRequiredViewAsType(source, R.id.locationCity, "field 'locationCity'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterpriseFragment target = this.target;
    // Reading target into a local and clearing this.target first means a repeated unbind() throws
    // here instead of running again over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's view references are released; this binding attached no listeners, so
    // there is nothing else to detach.
    target.banner = null;
    target.infoHint = null;
    target.infoHintContent = null;
    target.infoHintGo = null;
    target.infoHintClose = null;
    target.infoHintGoText = null;
    target.searchHint = null;
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
    target.searchSortBar = null;
    target.popWindow = null;
    target.popContent = null;
    target.location = null;
    target.locationCity = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.search = null;
    target.searchBar = null;
    target.titleBar = null;
  }
}
