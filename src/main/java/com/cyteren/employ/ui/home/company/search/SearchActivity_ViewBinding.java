/*
 * Looks up seven views in the given source view by resource id and stores each, cast to its
 * expected type, into the matching field of a SearchActivity; unbind() later clears those fields.
 * The constructor must run before unbind(), and unbind() may run only once, since a second call
 * throws.
 */
package com.cyteren.employ.ui.home.company.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards marks the bindings as cleared.
   */
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", LinearLayout.class);
    target.locationCity = Utils.findRequiredViewAsType(source, R.id.locationCity, "field 'locationCity'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.historySearch = Utils.findRequiredViewAsType(source, R.id.historySearch, "field 'historySearch'", RecyclerView.class);
    target.aboutSearch = Utils.findRequiredViewAsType(source, R.id.aboutSearch, "field 'aboutSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind() lands here because the first one set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.location = null;
    target.locationCity = null;
    target.input = null;
    target.delete = null;
    target.cancel = null;
    target.historySearch = null;
    target.aboutSearch = null;
  }
}
