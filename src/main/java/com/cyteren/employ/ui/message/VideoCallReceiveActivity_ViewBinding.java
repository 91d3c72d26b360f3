/*
 * Binds the views of VideoCallReceiveActivity's layout into the activity's fields and sends clicks
 * on the answer, hang-up, refuse and camera-switch images to target.onClickView. The constructor
 * looks up each view in source and fails when a required id is missing or has the wrong type. It
 * keeps the four clickable views so that unbind can detach their listeners. unbind clears the
 * target's fields and those listeners, and it may run only once per binding.
 */
package com.cyteren.employ.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class VideoCallReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private VideoCallReceiveActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on the answer image.
   */
  private View viewAnswer;

  private View viewHang;

  private View viewRefuse;

  private View viewCameraSwitch;

  public VideoCallReceiveActivity_ViewBinding(final VideoCallReceiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    target.ll_hang = Utils.findRequiredViewAsType(source, R.id.ll_hang, "field 'll_hang'", LinearLayout.class);
    target.ll_refuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'll_refuse'", LinearLayout.class);
    // Clickable views are found and cast in two steps, so the untyped view can also receive the
    // listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'iv_answer' and method 'onClickView'");
    target.iv_answer = Utils.castView(view, R.id.iv_answer, "field 'iv_answer'", ImageView.class);
    viewAnswer = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double tap
    // reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hang, "field 'iv_hang' and method 'onClickView'");
    target.iv_hang = Utils.castView(view, R.id.iv_hang, "field 'iv_hang'", ImageView.class);
    viewHang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refuse, "field 'iv_refuse' and method 'onClickView'");
    target.iv_refuse = Utils.castView(view, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.surface_primary_container = Utils.findRequiredViewAsType(source, R.id.surface_primary_container, "field 'surface_primary_container'", RelativeLayout.class);
    target.surface_secondary_container = Utils.findRequiredViewAsType(source, R.id.surface_secondary_container, "field 'surface_secondary_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camera_switch, "field 'iv_camera_switch' and method 'onClickView'");
    target.iv_camera_switch = Utils.castView(view, R.id.iv_camera_switch, "field 'iv_camera_switch'", ImageView.class);
    viewCameraSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.sdv_send_image = Utils.findRequiredViewAsType(source, R.id.sdv_send_image, "field 'sdv_send_image'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCallReceiveActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the binding counts as cleared even if a later line
    // throws.
    this.target = null;

    target.ll_answer = null;
    target.ll_hang = null;
    target.ll_refuse = null;
    target.iv_answer = null;
    target.iv_hang = null;
    target.iv_refuse = null;
    target.surface_primary_container = null;
    target.surface_secondary_container = null;
    target.iv_camera_switch = null;
    target.ll_message = null;
    target.sdv_send_image = null;
    target.tv_title = null;
    target.tv_time = null;

    // The anonymous listeners capture target, so removing them from the saved views stops those
    // views from keeping the activity reachable.
    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
    viewHang.setOnClickListener(null);
    viewHang = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewCameraSwitch.setOnClickListener(null);
    viewCameraSwitch = null;
  }
}
