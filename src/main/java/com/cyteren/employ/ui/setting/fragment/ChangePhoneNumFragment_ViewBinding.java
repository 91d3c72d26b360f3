/*
 * Binds ChangePhoneNumFragment's views and clicks. The constructor fills the fragment's three view
 * fields from the layout and routes taps on tv_code and ll_finish to onViewClicked through
 * debouncing listeners. unbind reverses this exactly once, clearing the fields and detaching the
 * listeners.
 */
package com.cyteren.employ.ui.setting.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class ChangePhoneNumFragment_ViewBinding implements Unbinder {
  private ChangePhoneNumFragment target;

  private View tvCodeView;

  private View finishView;

  public ChangePhoneNumFragment_ViewBinding(final ChangePhoneNumFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout and the fields must agree.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    // tv_code is both a field and a click target, so the same view is kept here for unbind to
    // detach its listener.
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_finish has no field, only a click binding, so its view is held in finishView solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNumFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why the countdown callbacks check
    // tv_code before using it.
    target.edt_phone = null;
    target.edt_code = null;
    target.tv_code = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
