/*
 * Connects the view fields of a DynamicsAdapterController.PHolder to the views inside its
 * picture-row layout, and disconnects them again. The constructor looks up each view by id under
 * the given source view and stores it in the matching holder field; unbind nulls the same fields.
 * The holder stays referenced as the target until unbind, which may run only once.
 */
package com.cyteren.employ.ui.community.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class DynamicsAdapterController$PHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private DynamicsAdapterController.PHolder target;

  /**
   * Each lookup throws an IllegalStateException naming the field when the id is absent under
   * source or the found view has another type, so the layout must contain all twenty ids with
   * these types.
   */
  public DynamicsAdapterController$PHolder_ViewBinding(DynamicsAdapterController.PHolder target,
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
    // The picture grid; PHolder's constructor configures it right after ButterKnife.bind returns,
    // so this field must already be filled by then.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    DynamicsAdapterController.PHolder target = this.target;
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
    target.recyclerView = null;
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
