/*
 * Binds the fourteen EnterpriseBaseInfoActivity fields marked with @BindView to their views by id
 * in the constructor, and unbind nulls the same fields again. Each lookup goes through
 * ButterKnife's Utils.findRequiredViewAsType, which fails if the layout lacks the id or holds a
 * view of another type. The activity then reads these fields in initView and in its callbacks, so
 * they must be bound before those run.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class EnterpriseBaseInfoActivity_ViewBinding implements Unbinder {
  private EnterpriseBaseInfoActivity target;

  public EnterpriseBaseInfoActivity_ViewBinding(EnterpriseBaseInfoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    // The view id sdv_logo is bound to the field named logo, so the id and the field name differ
    // here.
    target.logo = Utils.findRequiredViewAsType(source, R.id.sdv_logo, "field 'logo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.scaleLay = Utils.findRequiredViewAsType(source, R.id.scaleLay, "field 'scaleLay'", LinearLayout.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
    target.addressLay = Utils.findRequiredViewAsType(source, R.id.addressLay, "field 'addressLay'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.positionLay = Utils.findRequiredViewAsType(source, R.id.positionLay, "field 'positionLay'", LinearLayout.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'addressDetail'", EditText.class);
    target.introduceLay = Utils.findRequiredViewAsType(source, R.id.introduceLay, "field 'introduceLay'", LinearLayout.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseBaseInfoActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding references to its views after
    // unbind.
    target.back = null;
    target.save = null;
    target.logo = null;
    target.companyName = null;
    target.phone = null;
    target.scaleLay = null;
    target.scale = null;
    target.addressLay = null;
    target.address = null;
    target.positionLay = null;
    target.position = null;
    target.addressDetail = null;
    target.introduceLay = null;
    target.introduce = null;
  }
}
