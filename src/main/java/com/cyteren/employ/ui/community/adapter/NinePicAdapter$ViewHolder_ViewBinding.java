/*
 * Binds the single image view of a grid cell into NinePicAdapter.ViewHolder and clears it on
 * unbind. The lookup throws if the cell layout lacks sdv_pic or holds another view type there. A
 * second unbind throws because the holder is already null.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class NinePicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NinePicAdapter.ViewHolder holder;

  @UiThread
  public NinePicAdapter$ViewHolder_ViewBinding(NinePicAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.sdv_pic = Utils.findRequiredViewAsType(source, R.id.sdv_pic, "field 'sdv_pic'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NinePicAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.sdv_pic = null;
  }
}
