/*
 * Binds MainActivity's bottom tab bar: five icons plus an unread marker, five tab containers and
 * five labels. Each container is stored in the activity and also given a debouncing click listener
 * that forwards the clicked view to target.onViewClicked, so that single handler must tell the
 * tabs apart by view id. The containers are kept in this binding's own fields as well, so unbind()
 * can remove the listeners after the activity's references are gone. unbind() may run only once.
 */
package com.cyteren.employ.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

/**
 * Binds the five bottom tabs of MainActivity and routes a click on any tab to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second call detects this and throws.
   */
  private MainActivity target;

  /**
   * Private copies of the five tab containers, kept so unbind() can still detach their listeners
   * after it has nulled the activity's fields.
   */
  private View craftsmanView;
  private View enterpriseView;
  private View messageView;
  private View dynamicsView;
  private View myView;

  /**
   * target is final because each anonymous listener captures it; they keep calling this same
   * activity until unbind() removes them.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's Utils throws if an id is missing under source or has the wrong view class; a
    // failure partway leaves the earlier fields set.
    target.iv_enterprise = Utils.findRequiredViewAsType(source, R.id.iv_enterprise, "field 'iv_enterprise'", ImageView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.iv_craftsman = Utils.findRequiredViewAsType(source, R.id.iv_craftsman, "field 'iv_craftsman'", ImageView.class);
    target.iv_dynamics = Utils.findRequiredViewAsType(source, R.id.iv_dynamics, "field 'iv_dynamics'", ImageView.class);
    target.iv_my = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'iv_my'", ImageView.class);
    target.iv_no_read = Utils.findRequiredViewAsType(source, R.id.iv_no_read, "field 'iv_no_read'", ImageView.class);
    // The description names both the field and the click method, so a missing id reports both
    // uses; castView then checks the class separately before the field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_craftsman, "field 'll_craftsman' and method 'onViewClicked'");
    target.ll_craftsman = Utils.castView(view, R.id.ll_craftsman, "field 'll_craftsman'", LinearLayout.class);
    craftsmanView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it after the current one, so a quick double tap on a tab reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the craftsman tab: store the container, cache it here, then forward its
    // clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.ll_enterprise, "field 'll_enterprise' and method 'onViewClicked'");
    target.ll_enterprise = Utils.castView(view, R.id.ll_enterprise, "field 'll_enterprise'", LinearLayout.class);
    enterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'll_message' and method 'onViewClicked'");
    target.ll_message = Utils.castView(view, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamics, "field 'll_dynamics' and method 'onViewClicked'");
    target.ll_dynamics = Utils.castView(view, R.id.ll_dynamics, "field 'll_dynamics'", LinearLayout.class);
    dynamicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'll_my' and method 'onViewClicked'");
    target.ll_my = Utils.castView(view, R.id.ll_my, "field 'll_my'", LinearLayout.class);
    myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Labels are plain lookups with no listener; only the five containers respond to taps.
    target.tv_craftsman = Utils.findRequiredViewAsType(source, R.id.tv_craftsman, "field 'tv_craftsman'", TextView.class);
    target.tv_dynamics = Utils.findRequiredViewAsType(source, R.id.tv_dynamics, "field 'tv_dynamics'", TextView.class);
    target.tv_enterprise = Utils.findRequiredViewAsType(source, R.id.tv_enterprise, "field 'tv_enterprise'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // this.target is cleared just below, before any field is touched, which makes a second
    // unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_enterprise = null;
    target.iv_message = null;
    target.iv_craftsman = null;
    target.iv_dynamics = null;
    target.iv_my = null;
    target.iv_no_read = null;
    target.ll_craftsman = null;
    target.ll_enterprise = null;
    target.ll_message = null;
    target.ll_dynamics = null;
    target.ll_my = null;
    target.tv_craftsman = null;
    target.tv_dynamics = null;
    target.tv_enterprise = null;
    target.tv_message = null;
    target.tv_my = null;

    // Listeners are removed only after the activity's fields are nulled, which is why the
    // containers were cached in this binding; removing them also ends the listeners' hold on the
    // activity.
    craftsmanView.setOnClickListener(null);
    craftsmanView = null;
    enterpriseView.setOnClickListener(null);
    enterpriseView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    dynamicsView.setOnClickListener(null);
    dynamicsView = null;
    myView.setOnClickListener(null);
    myView = null;
  }
}
