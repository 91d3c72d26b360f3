/*
 * Connects the view fields of a DynamicsAdapterController.VHolder to the views inside its
 * video-row layout, and disconnects them again. The constructor resolves each id under the source
 * view and writes the result into the holder; unbind nulls exactly the same fields. Apart from the
 * thumbnail, play area and duration fields it mirrors the picture-row binding, so a change to the
 * shared row views has to be made in both.
 */
package com.cyteren.employ.ui.community.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class DynamicsAdapterController$VHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which makes a repeated unbind fail fast instead of
   * silently doing nothing.
   */
  private DynamicsAdapterController.VHolder target;

  /**
   * A missing id or a view of the wrong type makes the lookup throw IllegalStateException with the
   * field name in its message, so inflating a layout that lacks any of these twenty-two ids fails
   * here rather than later in bindViewHolder.
   */
  public DynamicsAdapterController$VHolder_ViewBinding(DynamicsAdapterController.VHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.detailLay = Utils.findRequiredViewAsType(source, R.id.detailLay, "field 'detailLay'", LinearLayout.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    // These three views exist only in the video row: the cover image, the tappable play area and
    // the duration label.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", SimpleDraweeView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", LinearLayout.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.shareCount = Utils.findRequiredViewAsType(source, R.id.shareCount, "field 'shareCount'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tipText, "field 'tipText'", TextView.class);
    target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", LinearLayout.class);
    target.loveIcon = Utils.findRequiredViewAsType(source, R.id.loveIcon, "field 'loveIcon'", ImageView.class);
    target.loveCount = Utils.findRequiredViewAsType(source, R.id.loveCount, "field 'loveCount'", TextView.class);
    target.bigLine = Utils.findRequiredViewAsType(source, R.id.bigLine, "field 'bigLine'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicsAdapterController.VHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.detailLay = null;
    target.rlDetail = null;
    target.sdvHeader = null;
    target.tvTitle = null;
    target.time = null;
    target.flag = null;
    target.tvContent = null;
    target.tvShowAll = null;
    target.thumb = null;
    target.play = null;
    target.duration = null;
    target.share = null;
    target.shareCount = null;
    target.tip = null;
    target.tipText = null;
    target.love = null;
    target.loveIcon = null;
    target.loveCount = null;
    target.bigLine = null;
    target.line = null;
    target.marginBottom = null;
  }
}
