/*
 * Binds each view field of `VideoCallSendActivity` by its ID from the given root view and routes
 * clicks on the hang-up and camera-switch buttons to `onClickView`. References to those two
 * buttons are kept so `unbind` can detach their listeners. `unbind` also nulls every bound field
 * and refuses to run twice.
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

public class VideoCallSendActivity_ViewBinding implements Unbinder {
  private VideoCallSendActivity target;

  private View hangView;

  private View cameraSwitchView;

  /**
   * Each `findRequired` call fails with the given description if the ID is absent or has the wrong
   * type.
   */
  public VideoCallSendActivity_ViewBinding(final VideoCallSendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_hang, "field 'iv_hang' and method 'onClickView'");
    target.iv_hang = Utils.castView(view, R.id.iv_hang, "field 'iv_hang'", ImageView.class);
    // Kept only so `unbind` can remove this button's listener.
    hangView = view;
    // `DebouncingOnClickListener` drops clicks that arrive in quick succession, so a double tap
    // cannot hang up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.surface_primary_container = Utils.findRequiredViewAsType(source, R.id.surface_primary_container, "field 'surface_primary_container'", RelativeLayout.class);
    target.surface_secondary_container = Utils.findRequiredViewAsType(source, R.id.surface_secondary_container, "field 'surface_secondary_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camera_switch, "field 'iv_camera_switch' and method 'onClickView'");
    target.iv_camera_switch = Utils.castView(view, R.id.iv_camera_switch, "field 'iv_camera_switch'", ImageView.class);
    cameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.sdv_send_image = Utils.findRequiredViewAsType(source, R.id.sdv_send_image, "field 'sdv_send_image'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCallSendActivity target = this.target;
    // `target` is nulled first and acts as the marker; a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_hang = null;
    target.surface_primary_container = null;
    target.surface_secondary_container = null;
    target.iv_camera_switch = null;
    target.ll_message = null;
    target.sdv_send_image = null;
    target.tv_title = null;
    target.tv_time = null;

    // Clearing the listeners drops the anonymous classes that still reference the activity.
    hangView.setOnClickListener(null);
    hangView = null;
    cameraSwitchView.setOnClickListener(null);
    cameraSwitchView = null;
  }
}
