/*
 * Binds the four header views of the person-detail list (avatar, gender icon, name and follow
 * button) into PersonDetailAdapter.HHolder and clears them on unbind. Each lookup throws if the
 * header layout lacks that id or holds another view type there.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class PersonDetailAdapter$HHolder_ViewBinding implements Unbinder {
  private PersonDetailAdapter.HHolder holder;

  @UiThread
  public PersonDetailAdapter$HHolder_ViewBinding(PersonDetailAdapter.HHolder holder, View source) {
    this.holder = holder;

    holder.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    holder.sexIcon = Utils.findRequiredViewAsType(source, R.id.sexIcon, "field 'sexIcon'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.concern = Utils.findRequiredViewAsType(source, R.id.concern, "field 'concern'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: it takes the holder, forgets it and nulls every field. A second call
    // finds no holder and throws.
    PersonDetailAdapter.HHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.sdvHeader = null;
    holder.sexIcon = null;
    holder.name = null;
    holder.concern = null;
  }
}
