/*
 * Connects AddShieldActivity's view fields to the views found by id in a given root, and clears
 * them again on unbind. The constructor fills every field at once. unbind nulls the same fields
 * and may run only once per binding.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class AddShieldActivity_ViewBinding implements Unbinder {
  private AddShieldActivity target;

  public AddShieldActivity_ViewBinding(AddShieldActivity target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the stated class. The quoted
    // field name identifies the field in that error.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.aboutSearch = Utils.findRequiredViewAsType(source, R.id.aboutSearch, "field 'aboutSearch'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.selectAll, "field 'selectAll'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
  }

  @Override
  public void unbind() {
    AddShieldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any repeated unbind fail at the check
    // above instead of silently running twice.
    this.target = null;

    target.input = null;
    target.delete = null;
    target.cancel = null;
    target.aboutSearch = null;
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
    target.selectAll = null;
    target.select = null;
  }
}
