/*
 * Fills the eleven view fields of FoundAdapter.BHolder from an inflated big-picture row and clears
 * them again. ButterKnife.bind in the BHolder constructor finds this class by the holder's name
 * and calls the constructor, which looks up each field by its resource id inside source. unbind
 * then drops the holder reference and nulls every field, and it may run only once per binding.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class FoundAdapter$BHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FoundAdapter.BHolder target;

  public FoundAdapter$BHolder_ViewBinding(FoundAdapter.BHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under the id inside source, or it throws with
    // the quoted field description. The layout therefore has to contain all eleven ids, with
    // picture as a SimpleDraweeView.
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", SimpleDraweeView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.shareCount = Utils.findRequiredViewAsType(source, R.id.shareCount, "field 'shareCount'", TextView.class);
    target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", LinearLayout.class);
    target.loveCount = Utils.findRequiredViewAsType(source, R.id.loveCount, "field 'loveCount'", TextView.class);
    target.loveIcon = Utils.findRequiredViewAsType(source, R.id.loveIcon, "field 'loveIcon'", ImageView.class);
    target.eyeCount = Utils.findRequiredViewAsType(source, R.id.eyeCount, "field 'eyeCount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    FoundAdapter.BHolder target = this.target;
    // After the first unbind the reference is null, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even while the holder object stays
    // reachable.
    target.marginBottom = null;
    target.title = null;
    target.introduce = null;
    target.picture = null;
    target.share = null;
    target.shareCount = null;
    target.love = null;
    target.loveCount = null;
    target.loveIcon = null;
    target.eyeCount = null;
    target.time = null;
  }
}
