/*
 * Binds JobHelpActivity for ButterKnife: the constructor looks up the help list into elv_help and
 * sends clicks on the back and phone views to onClickView. unbind undoes every binding, which is
 * why both views are kept in fields.
 */
package com.cyteren.employ.ui.message;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class JobHelpActivity_ViewBinding implements Unbinder {
  private JobHelpActivity target;

  private View backView;

  private View phoneView;

  public JobHelpActivity_ViewBinding(final JobHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source, naming
    // the field or method in the error.
    target.elv_help = Utils.findRequiredViewAsType(source, R.id.elv_help, "field 'elv_help'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    backView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a fast double tap reaches
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClickView'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    JobHelpActivity target = this.target;
    // A second unbind throws because the first one cleared target; after that the field and both
    // listeners are nulled, so the binding no longer holds the activity or its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv_help = null;

    backView.setOnClickListener(null);
    backView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
