/*
 * Connects the nine view fields of AuthAdapter.AuthSuccessHolder to views inside an inflated
 * layout, and can release them again. ButterKnife.bind in the holder's constructor builds this
 * object. Its constructor fills every field from source, and unbind sets the same fields back to
 * null, so the holder is usable only between the two calls.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class AuthAdapter$AuthSuccessHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind clears it, which is how a second unbind is detected.
     */
    private AuthAdapter.AuthSuccessHolder target;

    public AuthAdapter$AuthSuccessHolder_ViewBinding(AuthAdapter.AuthSuccessHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type, and names the field in the message, so the layout must contain all nine ids.
        target.authIcon = Utils.findRequiredViewAsType(source, R.id.authIcon, "field 'authIcon'", ImageView.class);
        target.authText = Utils.findRequiredViewAsType(source, R.id.authText, "field 'authText'", TextView.class);
        target.sendPosition = Utils.findRequiredViewAsType(source, R.id.sendPosition, "field 'sendPosition'", TextView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
        target.licenceNum = Utils.findRequiredViewAsType(source, R.id.licenceNum, "field 'licenceNum'", TextView.class);
        target.legalName = Utils.findRequiredViewAsType(source, R.id.legalName, "field 'legalName'", TextView.class);
        target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        target.licence = Utils.findRequiredViewAsType(source, R.id.licence, "field 'licence'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        AuthAdapter.AuthSuccessHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.authIcon = null;
        target.authText = null;
        target.sendPosition = null;
        target.companyName = null;
        target.licenceNum = null;
        target.legalName = null;
        target.tel = null;
        target.city = null;
        target.licence = null;
    }
}
