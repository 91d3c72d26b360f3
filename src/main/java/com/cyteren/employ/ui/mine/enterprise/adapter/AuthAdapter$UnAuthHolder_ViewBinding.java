/*
 * Connects the eight input and picker fields of AuthAdapter.UnAuthHolder to views of an inflated
 * layout, and releases them later. ButterKnife.bind in the holder's constructor creates this
 * object. The constructor fills every field, and unbind nulls the same fields, after which the
 * holder's views may no longer be used.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;

public class AuthAdapter$UnAuthHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks a binding already released.
     */
    private AuthAdapter.UnAuthHolder target;

    public AuthAdapter$UnAuthHolder_ViewBinding(AuthAdapter.UnAuthHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or names a view of another type, so the
        // layout must provide all eight ids.
        target.companyInput = Utils.findRequiredViewAsType(source, R.id.companyInput, "field 'companyInput'", EditText.class);
        target.licenceInput = Utils.findRequiredViewAsType(source, R.id.licenceInput, "field 'licenceInput'", EditText.class);
        target.legalNameInput = Utils.findRequiredViewAsType(source, R.id.legalNameInput, "field 'legalNameInput'", EditText.class);
        target.telInput = Utils.findRequiredViewAsType(source, R.id.telInput, "field 'telInput'", EditText.class);
        target.cityChoseLay = Utils.findRequiredViewAsType(source, R.id.cityChoseLay, "field 'cityChoseLay'", LinearLayout.class);
        target.cityChose = Utils.findRequiredViewAsType(source, R.id.cityChose, "field 'cityChose'", TextView.class);
        target.licence = Utils.findRequiredViewAsType(source, R.id.licence, "field 'licence'", SimpleDraweeView.class);
        target.licenceLay = Utils.findRequiredViewAsType(source, R.id.licenceLay, "field 'licenceLay'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AuthAdapter.UnAuthHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference first makes any second unbind throw instead of repeating the
        // clear.
        this.target = null;

        target.companyInput = null;
        target.licenceInput = null;
        target.legalNameInput = null;
        target.telInput = null;
        target.cityChoseLay = null;
        target.cityChose = null;
        target.licence = null;
        target.licenceLay = null;
    }
}
