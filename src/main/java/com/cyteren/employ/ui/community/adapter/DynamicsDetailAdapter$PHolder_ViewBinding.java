/*
 * Assigns the sixteen view fields of a DynamicsDetailAdapter.PHolder from views found by id under
 * a source view, and resets them all to null in unbind. The constructor has to finish before the
 * holder touches its views, because PHolder's own constructor sets up recyclerView right after
 * binding.
 */
package com.cyteren.employ.ui.community.adapter;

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

public class DynamicsDetailAdapter$PHolder_ViewBinding implements Unbinder {
  private DynamicsDetailAdapter.PHolder target;

  /**
   * Each findRequiredViewAsType call throws when its id is absent from the source view or the view
   * is not of the requested class. So the picture layout must contain every id listed here with a
   * matching view type.
   */
  public DynamicsDetailAdapter$PHolder_ViewBinding(DynamicsDetailAdapter.PHolder target,
      View source) {
    this.target = target;

    target.detailLay = Utils.findRequiredViewAsType(source, R.id.detailLay, "field 'detailLay'", LinearLayout.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    // The nested grid is bound here like any other view. PHolder's constructor then installs the
    // grid manager and adapter on it, which fails if this field is still null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.shareCount = Utils.findRequiredViewAsType(source, R.id.shareCount, "field 'shareCount'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tipText, "field 'tipText'", TextView.class);
    target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", LinearLayout.class);
    target.loveIcon = Utils.findRequiredViewAsType(source, R.id.loveIcon, "field 'loveIcon'", ImageView.class);
    target.loveCount = Utils.findRequiredViewAsType(source, R.id.loveCount, "field 'loveCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing this.target first makes unbind one-shot: a second
    // call finds null and throws IllegalStateException.
    DynamicsDetailAdapter.PHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a holder kept after unbind holds
    // no view references.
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
  }
}
