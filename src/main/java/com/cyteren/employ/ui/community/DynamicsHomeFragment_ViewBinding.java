/*
 * ButterKnife binder for DynamicsHomeFragment that looks up the two tab TextViews and the publish
 * button, casting the button to LinearLayout, and sends the button's clicks to onViewClicked. The
 * button view is kept so that unbind can detach its listener after nulling the fields. unbind
 * works once and throws IllegalStateException on a second call.
 */
package com.cyteren.employ.ui.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class DynamicsHomeFragment_ViewBinding implements Unbinder {
  private DynamicsHomeFragment target;

  private View showDialogView;

  public DynamicsHomeFragment_ViewBinding(final DynamicsHomeFragment target, View source) {
    this.target = target;

    View view;
    target.tv_dynamics = Utils.findRequiredViewAsType(source, R.id.tv_dynamics, "field 'tv_dynamics'", TextView.class);
    target.tv_find = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tv_find'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_show_dialog, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.btn_show_dialog, "field 'send'", LinearLayout.class);
    showDialogView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one already handled, so a
    // quick double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicsHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dynamics = null;
    target.tv_find = null;
    target.send = null;

    showDialogView.setOnClickListener(null);
    showDialogView = null;
  }
}
