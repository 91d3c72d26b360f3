/*
 * Wires the views of one like-message row into a MessageLoveAdapter.ViewHolder and later clears
 * them. The constructor looks up nine views in the inflated row by id and stores each one, cast to
 * its widget type, in the holder's fields. unbind drops the holder and nulls those fields again,
 * and it can run only once per binding.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class MessageLoveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageLoveAdapter.ViewHolder holder;

  @UiThread
  public MessageLoveAdapter$ViewHolder_ViewBinding(MessageLoveAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup is required: if the row layout lacks the id or the view there has another type,
    // Butter Knife throws at once and names the field from the quoted description.
    holder.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    holder.infoLay = Utils.findRequiredViewAsType(source, R.id.infoLay, "field 'infoLay'", RelativeLayout.class);
    holder.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    holder.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", RelativeLayout.class);
    holder.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", SimpleDraweeView.class);
    holder.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
    holder.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageLoveAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the holder already null and throws instead of clearing twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.marginBottom = null;
    holder.infoLay = null;
    holder.photo = null;
    holder.name = null;
    holder.time = null;
    holder.picture = null;
    holder.thumb = null;
    holder.playIcon = null;
    holder.content = null;
  }
}
