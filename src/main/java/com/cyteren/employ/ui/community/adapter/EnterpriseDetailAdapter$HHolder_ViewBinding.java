/*
 * Finds the header row's avatar, name and follow views by id, casts them and stores them in the
 * holder, and unbind clears them. After one unbind, the target is null and a second unbind throws.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class EnterpriseDetailAdapter$HHolder_ViewBinding implements Unbinder {
    private EnterpriseDetailAdapter.HHolder target;

    public EnterpriseDetailAdapter$HHolder_ViewBinding(EnterpriseDetailAdapter.HHolder target, View source) {
        this.target = target;

        // The field is named sdvHeader, but it is looked up with the sdv_header id. The quoted
        // text in the error message uses the field name.
        target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.concern = Utils.findRequiredViewAsType(source, R.id.concern, "field 'concern'", TextView.class);
    }

    @Override
    public void unbind() {
        EnterpriseDetailAdapter.HHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvHeader = null;
        target.name = null;
        target.concern = null;
    }
}
