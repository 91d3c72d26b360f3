/*
 * Fills MyFragment's view fields from an inflated layout and later clears them. The constructor
 * looks up each id in the source view and assigns the typed result straight into the fragment's
 * fields, so the fragment can use them as soon as construction returns. unbind may run once per
 * instance: it drops the stored fragment and nulls every field the constructor set, so the
 * fragment no longer holds those views.
 */
package com.cyteren.employ.ui.mine.craftsman;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and unbind treats null
   * here as a sign that it has already run.
   */
  private MyFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested class,
   * and the quoted string names the field in that error. A layout change that drops or retypes one
   * of these views therefore fails here rather than later at a null field. Lookups run in order,
   * so the first failing one leaves the fields after it unassigned.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.sexIcon = Utils.findRequiredViewAsType(source, R.id.sexIcon, "field 'sexIcon'", ImageView.class);
    target.editBaseInfo = Utils.findRequiredViewAsType(source, R.id.editBaseInfo, "field 'editBaseInfo'", LinearLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.hide = Utils.findRequiredViewAsType(source, R.id.hide, "field 'hide'", TextView.class);
    target.myConcernLay = Utils.findRequiredViewAsType(source, R.id.myConcernLay, "field 'myConcernLay'", LinearLayout.class);
    target.myConcern = Utils.findRequiredViewAsType(source, R.id.myConcern, "field 'myConcern'", TextView.class);
    target.myFansLay = Utils.findRequiredViewAsType(source, R.id.myFansLay, "field 'myFansLay'", LinearLayout.class);
    target.myFans = Utils.findRequiredViewAsType(source, R.id.myFans, "field 'myFans'", TextView.class);
    target.myView = Utils.findRequiredViewAsType(source, R.id.myView, "field 'myView'", TextView.class);
    target.sendLay = Utils.findRequiredViewAsType(source, R.id.sendLay, "field 'sendLay'", LinearLayout.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.lookedLay = Utils.findRequiredViewAsType(source, R.id.lookedLay, "field 'lookedLay'", LinearLayout.class);
    target.looked = Utils.findRequiredViewAsType(source, R.id.looked, "field 'looked'", TextView.class);
    target.invitationLay = Utils.findRequiredViewAsType(source, R.id.invitationLay, "field 'invitationLay'", LinearLayout.class);
    target.invitation = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'invitation'", TextView.class);
    target.notFitLay = Utils.findRequiredViewAsType(source, R.id.notFitLay, "field 'notFitLay'", LinearLayout.class);
    target.notFit = Utils.findRequiredViewAsType(source, R.id.notFit, "field 'notFit'", TextView.class);
    // The layout id is recycleView while the field is recyclerView; renaming either side must keep
    // this pairing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.infoHint = Utils.findRequiredViewAsType(source, R.id.infoHint, "field 'infoHint'", LinearLayout.class);
    target.infoHintClose = Utils.findRequiredViewAsType(source, R.id.infoHintClose, "field 'infoHintClose'", LinearLayout.class);
    target.infoHintGo = Utils.findRequiredViewAsType(source, R.id.infoHintGo, "field 'infoHintGo'", LinearLayout.class);
    target.infoHintContent = Utils.findRequiredViewAsType(source, R.id.infoHintContent, "field 'infoHintContent'", TextView.class);
    target.infoHintGoText = Utils.findRequiredViewAsType(source, R.id.infoHintGoText, "field 'infoHintGoText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Null here means unbind already ran on this instance, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the fragment first, then nulls each view field through the local copy.
    this.target = null;

    // This list must mirror the constructor: a field added there needs a matching null assignment
    // here, or the fragment keeps that view after unbinding.
    target.setting = null;
    target.icon = null;
    target.sexIcon = null;
    target.editBaseInfo = null;
    target.nickName = null;
    target.hide = null;
    target.myConcernLay = null;
    target.myConcern = null;
    target.myFansLay = null;
    target.myFans = null;
    target.myView = null;
    target.sendLay = null;
    target.send = null;
    target.lookedLay = null;
    target.looked = null;
    target.invitationLay = null;
    target.invitation = null;
    target.notFitLay = null;
    target.notFit = null;
    target.recyclerView = null;
    target.infoHint = null;
    target.infoHintClose = null;
    target.infoHintGo = null;
    target.infoHintContent = null;
    target.infoHintGoText = null;
  }
}
