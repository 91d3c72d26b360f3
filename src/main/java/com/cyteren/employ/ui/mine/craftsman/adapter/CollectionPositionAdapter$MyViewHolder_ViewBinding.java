/*
 * Assigns the nine views of a CollectionPositionAdapter row holder and clears them on unbind. The
 * holder constructor calls ButterKnife.bind before it touches flWelfare, so it depends on this
 * constructor having set that field. unbind drops the stored holder first, so a second call
 * throws.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

public class CollectionPositionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CollectionPositionAdapter.MyViewHolder target;

  public CollectionPositionAdapter$MyViewHolder_ViewBinding(CollectionPositionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Layout ids use underscores, such as tv_title, while the fields use camel case. Each lookup
    // throws, naming the quoted field, if the id is missing or the view class differs.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'tvWorkExperience'", TextView.class);
    target.tvFirmPosition = Utils.findRequiredViewAsType(source, R.id.tv_firm_position, "field 'tvFirmPosition'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // flWelfare must be a TagFlowLayout in the row layout, because the holder sets a TagAdapter on
    // it right after binding.
    target.flWelfare = Utils.findRequiredViewAsType(source, R.id.fl_welfare, "field 'flWelfare'", TagFlowLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.rlItemLayout = Utils.findRequiredViewAsType(source, R.id.rl_item_layout, "field 'rlItemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectionPositionAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvWorkExperience = null;
    target.tvFirmPosition = null;
    target.tvName = null;
    target.flWelfare = null;
    target.tvDate = null;
    target.tvSalary = null;
    target.btnDelete = null;
    target.rlItemLayout = null;
  }
}
