/*
 * Connects the resume screen's fields to its inflated layout and releases them again. The
 * constructor looks up each id in the source view and assigns the typed view straight into the
 * activity's package-private field; unbind later sets every one of those fields back to null. Both
 * lists must name the same fields as the activity's @BindView annotations.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class MyResumeBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards.
   */
  private MyResumeBaseInfoActivity target;

  /**
   * Each lookup is required: a missing id or a view of another type throws, naming the field in
   * the message.
   */
  public MyResumeBaseInfoActivity_ViewBinding(MyResumeBaseInfoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.nickNameInput = Utils.findRequiredViewAsType(source, R.id.nickNameInput, "field 'nickNameInput'", EditText.class);
    target.sexLay = Utils.findRequiredViewAsType(source, R.id.sexLay, "field 'sexLay'", LinearLayout.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthLay = Utils.findRequiredViewAsType(source, R.id.birthLay, "field 'birthLay'", LinearLayout.class);
    target.birth = Utils.findRequiredViewAsType(source, R.id.birth, "field 'birth'", TextView.class);
    target.workTimeLay = Utils.findRequiredViewAsType(source, R.id.workTimeLay, "field 'workTimeLay'", LinearLayout.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.workTime, "field 'workTime'", TextView.class);
    target.hopeJobLay = Utils.findRequiredViewAsType(source, R.id.hopeJobLay, "field 'hopeJobLay'", LinearLayout.class);
    target.hopeJob = Utils.findRequiredViewAsType(source, R.id.hopeJob, "field 'hopeJob'", TextView.class);
    target.salaryLay = Utils.findRequiredViewAsType(source, R.id.salaryLay, "field 'salaryLay'", LinearLayout.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.hopeCityLay = Utils.findRequiredViewAsType(source, R.id.hopeCityLay, "field 'hopeCityLay'", LinearLayout.class);
    target.hopeCity = Utils.findRequiredViewAsType(source, R.id.hopeCity, "field 'hopeCity'", TextView.class);
    target.addressLay = Utils.findRequiredViewAsType(source, R.id.addressLay, "field 'addressLay'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.educationInput = Utils.findRequiredViewAsType(source, R.id.educationInput, "field 'educationInput'", EditText.class);
    target.introduceLay = Utils.findRequiredViewAsType(source, R.id.introduceLay, "field 'introduceLay'", LinearLayout.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
  }

  /**
   * Can run only once: the target is cleared before the fields are nulled, so a second call finds
   * null and throws.
   */
  @Override
  public void unbind() {
    MyResumeBaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound views are null, so click handlers or callbacks that arrive
    // later must not touch them.
    target.back = null;
    target.save = null;
    target.logo = null;
    target.nickNameInput = null;
    target.sexLay = null;
    target.sex = null;
    target.birthLay = null;
    target.birth = null;
    target.workTimeLay = null;
    target.workTime = null;
    target.hopeJobLay = null;
    target.hopeJob = null;
    target.salaryLay = null;
    target.salary = null;
    target.hopeCityLay = null;
    target.hopeCity = null;
    target.addressLay = null;
    target.address = null;
    target.educationInput = null;
    target.introduceLay = null;
    target.introduce = null;
  }
}
