/*
 * Butter Knife binding for BindPhoneActivity. The constructor looks up the views in the inflated
 * layout, assigns them to the activity's fields and gives the code button, bind button and back
 * icon debounced click listeners. All three listeners call onClickView. unbind reverses this and
 * works only once.
 */
package com.cyteren.employ.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * These view references are kept only so that unbind can detach their click listeners. The back
   * icon has no matching field in the activity.
   */
  private View viewTvCode;

  private View viewTvBind;

  private View viewIvBack;

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    // A required lookup fails with an error naming the field and method when the layout lacks the
    // id.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClickView'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onClickView'");
    target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    viewTvBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phone = null;
    target.edt_code = null;
    target.tv_code = null;
    target.tv_bind = null;

    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvBind.setOnClickListener(null);
    viewTvBind = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
