/*
 * Connects every @BindView field of FirmMyFragment to a view in the given root by ID, checking
 * each view's type. unbind nulls the same fields again.
 */
package com.cyteren.employ.ui.mine.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class FirmMyFragment_ViewBinding implements Unbinder {
  private FirmMyFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws when the ID is absent or
   * the view has another type. The quoted field name appears in that error. Binding therefore
   * fails at construction rather than leaving a field null.
   */
  public FirmMyFragment_ViewBinding(FirmMyFragment target, View source) {
    this.target = target;

    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.companyInfo = Utils.findRequiredViewAsType(source, R.id.companyInfo, "field 'companyInfo'", LinearLayout.class);
    // The layout ID sdv_header feeds the field sdvHeader; an ID and its field name need not match.
    target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    target.myConcernLay = Utils.findRequiredViewAsType(source, R.id.myConcernLay, "field 'myConcernLay'", LinearLayout.class);
    target.myConcern = Utils.findRequiredViewAsType(source, R.id.myConcern, "field 'myConcern'", TextView.class);
    target.myFansLay = Utils.findRequiredViewAsType(source, R.id.myFansLay, "field 'myFansLay'", LinearLayout.class);
    target.myFans = Utils.findRequiredViewAsType(source, R.id.myFans, "field 'myFans'", TextView.class);
    target.myViewLay = Utils.findRequiredViewAsType(source, R.id.myViewLay, "field 'myViewLay'", LinearLayout.class);
    target.myView = Utils.findRequiredViewAsType(source, R.id.myView, "field 'myView'", TextView.class);
    target.infoHint = Utils.findRequiredViewAsType(source, R.id.infoHint, "field 'infoHint'", LinearLayout.class);
    target.infoHintClose = Utils.findRequiredViewAsType(source, R.id.infoHintClose, "field 'infoHintClose'", LinearLayout.class);
    target.infoHintGo = Utils.findRequiredViewAsType(source, R.id.infoHintGo, "field 'infoHintGo'", LinearLayout.class);
    target.infoHintContent = Utils.findRequiredViewAsType(source, R.id.infoHintContent, "field 'infoHintContent'", TextView.class);
    target.infoHintGoText = Utils.findRequiredViewAsType(source, R.id.infoHintGoText, "field 'infoHintGoText'", TextView.class);
    target.myReceiveLay = Utils.findRequiredViewAsType(source, R.id.myReceiveLay, "field 'myReceiveLay'", LinearLayout.class);
    target.myReceive = Utils.findRequiredViewAsType(source, R.id.myReceive, "field 'myReceive'", TextView.class);
    target.invitationLay = Utils.findRequiredViewAsType(source, R.id.invitationLay, "field 'invitationLay'", LinearLayout.class);
    target.invitation = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'invitation'", TextView.class);
    target.notFitLay = Utils.findRequiredViewAsType(source, R.id.notFitLay, "field 'notFitLay'", LinearLayout.class);
    target.notFit = Utils.findRequiredViewAsType(source, R.id.notFit, "field 'notFit'", TextView.class);
    // The field recyclerView is bound from the ID recycleView, so renaming either side has to keep
    // this pairing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Clears target before nulling the fields, so a second call finds null and throws instead of
   * running twice. It must nullify exactly the fields set in the constructor, so the fragment
   * holds no views after unbinding.
   */
  @Override
  public void unbind() {
    FirmMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting = null;
    target.companyName = null;
    target.companyInfo = null;
    target.sdvHeader = null;
    target.myConcernLay = null;
    target.myConcern = null;
    target.myFansLay = null;
    target.myFans = null;
    target.myViewLay = null;
    target.myView = null;
    target.infoHint = null;
    target.infoHintClose = null;
    target.infoHintGo = null;
    target.infoHintContent = null;
    target.infoHintGoText = null;
    target.myReceiveLay = null;
    target.myReceive = null;
    target.invitationLay = null;
    target.invitation = null;
    target.notFitLay = null;
    target.notFit = null;
    target.recyclerView = null;
  }
}
