/*
 * Finds the five views of a reply row by id inside the row view, casts each one and stores it in
 * the holder's fields. The constructor fills the fields, and unbind clears them again.
 */
package com.cyteren.employ.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class DynamicsDetailReplyAdapter$RHolder_ViewBinding implements Unbinder {
    private DynamicsDetailReplyAdapter.RHolder target;

    public DynamicsDetailReplyAdapter$RHolder_ViewBinding(DynamicsDetailReplyAdapter.RHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or the view has
        // another type, and the quoted text names the field in that error.
        target.sdv_header = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdv_header'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.showAll = Utils.findRequiredViewAsType(source, R.id.showAll, "field 'showAll'", TextView.class);
    }

    @Override
    public void unbind() {
        DynamicsDetailReplyAdapter.RHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are cleared, so any later unbind call fails the
        // null check above and throws.
        this.target = null;

        target.sdv_header = null;
        target.name = null;
        target.time = null;
        target.tv_content = null;
        target.showAll = null;
    }
}
