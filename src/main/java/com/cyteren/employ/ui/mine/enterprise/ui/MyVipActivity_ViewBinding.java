/*
 * Binds MyVipActivity's view fields by id and wires the agreement text and the back icon to
 * onViewClicked. Both use DebouncingOnClickListener, which ignores a click that follows another
 * too quickly. The back icon has no field, so only this class keeps a reference to it for
 * unbinding. unbind nulls the fields, detaches both click listeners, and throws if it is called a
 * second time.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class MyVipActivity_ViewBinding implements Unbinder {
  private MyVipActivity target;

  private View agreementView;
  private View backView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    target.tDayTitle = Utils.findRequiredViewAsType(source, R.id.t_day_title, "field 'tDayTitle'", TextView.class);
    target.tOverTime = Utils.findRequiredViewAsType(source, R.id.t_over_time, "field 'tOverTime'", TextView.class);
    target.rv_vip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rv_vip'", RecyclerView.class);
    target.rvVipList = Utils.findRequiredViewAsType(source, R.id.rv_vip_list, "field 'rvVipList'", RecyclerView.class);
    target.tTime = Utils.findRequiredViewAsType(source, R.id.t_time, "field 'tTime'", TextView.class);
    target.rlVipBg = Utils.findRequiredViewAsType(source, R.id.rl_vip_bg, "field 'rlVipBg'", RelativeLayout.class);
    View view;
    // The lookup is split into findRequiredView and castView so the plain View can be kept for the
    // listener while the field gets the typed cast.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tDayTitle = null;
    target.tOverTime = null;
    target.rv_vip = null;
    target.rvVipList = null;
    target.tTime = null;
    target.rlVipBg = null;
    target.tv_agreement = null;

    // Removing the listeners also drops the reference to the activity that they hold through the
    // captured target.
    agreementView.setOnClickListener(null);
    agreementView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
