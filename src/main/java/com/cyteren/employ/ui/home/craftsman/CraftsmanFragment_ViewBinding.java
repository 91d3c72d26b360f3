/*
 * Binds twenty views of the craftsman home layout into a CraftsmanFragment's fields and later
 * clears them. The constructor looks up each view by resource id inside the given source view and
 * stores it in the matching field with its declared type. unbind nulls the same fields again. The
 * fragment's fields hold views only between these two calls, and each binding instance can be
 * unbound only once.
 */
package com.cyteren.employ.ui.home.craftsman;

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
 * The target reference doubles as the bound flag: it is non-null from construction until the first
 * unbind.
 */
public class CraftsmanFragment_ViewBinding implements Unbinder {
  private CraftsmanFragment target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws IllegalStateException when
   * source has no view with that id or the view is not of the given class. The quoted field name
   * appears only in that message, so a layout missing any of these ids fails here at bind time.
   */
  public CraftsmanFragment_ViewBinding(CraftsmanFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
    // The id is spelled recycleView while the field is recyclerView, so a rename on either side
    // must keep this pairing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", IBanner.class);
    target.searchSortBar = Utils.findRequiredViewAsType(source, R.id.searchSortBar, "field 'searchSortBar'", ISearchSortBar.class);
    target.popWindow = Utils.findRequiredViewAsType(source, R.id.popWindow, "field 'popWindow'", LinearLayout.class);
    target.popContent = Utils.findRequiredViewAsType(source, R.id.popContent, "field 'popContent'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", LinearLayout.class);
    target.locationCity = Utils.findRequiredViewAsType(source, R.id.locationCity, "field 'locationCity'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.infoHint = Utils.findRequiredViewAsType(source, R.id.infoHint, "field 'infoHint'", LinearLayout.class);
    target.infoHintClose = Utils.findRequiredViewAsType(source, R.id.infoHintClose, "field 'infoHintClose'", LinearLayout.class);
    target.infoHintGo = Utils.findRequiredViewAsType(source, R.id.infoHintGo, "field 'infoHintGo'", LinearLayout.class);
    target.infoHintContent = Utils.findRequiredViewAsType(source, R.id.infoHintContent, "field 'infoHintContent'", TextView.class);
    target.infoHintGoText = Utils.findRequiredViewAsType(source, R.id.infoHintGoText, "field 'infoHintGoText'", TextView.class);
  }

  @Override
  public void unbind() {
    CraftsmanFragment target = this.target;
    // Calling unbind twice throws instead of repeating the clears, so the owner must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so every later call hits the guard
    // above.
    this.target = null;

    // After these assignments the fragment no longer refers to the views, and code that reads
    // these fields after unbind sees null.
    target.springView = null;
    target.noResult = null;
    target.searchHint = null;
    target.titleBar = null;
    target.recyclerView = null;
    target.banner = null;
    target.searchSortBar = null;
    target.popWindow = null;
    target.popContent = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.searchBar = null;
    target.location = null;
    target.locationCity = null;
    target.search = null;
    target.infoHint = null;
    target.infoHintClose = null;
    target.infoHintGo = null;
    target.infoHintContent = null;
    target.infoHintGoText = null;
  }
}
