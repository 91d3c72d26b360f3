/*
 * Connects a MyOrderAdapter.MyViewHolder to its row views. The constructor looks up eight views by
 * id and stores each in the holder's matching field, and unbind clears those same fields.
 * Utils.findRequiredViewAsType fails with an exception naming the field when a view is missing or
 * has another type. unbind may run once; a second call finds target already null and throws
 * IllegalStateException.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;

public class MyOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {

    private MyOrderAdapter.MyViewHolder target;

    public MyOrderAdapter$MyViewHolder_ViewBinding(MyOrderAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each id here must match the @BindView id on the same field in MyViewHolder, since both
        // refer to the same R.id constants.
        target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);
        target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", TextView.class);
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", LinearLayout.class);
        target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", LinearLayout.class);
        target.payName = Utils.findRequiredViewAsType(source, R.id.payName, "field 'payName'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
        target.payCount = Utils.findRequiredViewAsType(source, R.id.payCount, "field 'payCount'", TextView.class);
    }

    @Override
    public void unbind() {
        MyOrderAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, which is what makes a repeated unbind detectable.
        this.target = null;

        target.titleLay = null;
        target.titleTime = null;
        target.datePicker = null;
        target.contentLay = null;
        target.payName = null;
        target.payType = null;
        target.payTime = null;
        target.payCount = null;
    }
}
