/*
 * Binds PhoneNumVerificationFragment's views and clicks. The constructor fills the fragment's
 * three view fields from the layout and routes taps on tv_code and ll_next to onViewClicked
 * through debouncing listeners. unbind reverses this exactly once, clearing the fields and
 * detaching the listeners.
 */
package com.cyteren.employ.ui.setting.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class PhoneNumVerificationFragment_ViewBinding implements Unbinder {
  private PhoneNumVerificationFragment target;

  private View tvCodeView;

  private View nextView;

  public PhoneNumVerificationFragment_ViewBinding(final PhoneNumVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, so the layout
    // must contain every bound id.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    // The code view is kept so that unbind can remove its click listener after the field is
    // cleared.
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_next has only a click binding and no field, so nextView exists just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumVerificationFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these is what makes the countdown's null checks on tv_code necessary.
    target.edt_phone = null;
    target.edt_code = null;
    target.tv_code = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
