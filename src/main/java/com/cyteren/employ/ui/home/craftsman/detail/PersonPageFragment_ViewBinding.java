/*
 * Binds the page fragment's SpringView (id spring) and RecyclerView (id recycleView) on
 * construction and nulls both on unbind. Each lookup throws if the id is missing or the view has
 * another type, and unbind throws if it is called a second time.
 */
package com.cyteren.employ.ui.home.craftsman.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.view.springview.widget.SpringView;

public class PersonPageFragment_ViewBinding implements Unbinder {
  private PersonPageFragment target;

  public PersonPageFragment_ViewBinding(PersonPageFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
  }
}
