/*
 * Binds the video fragment's springView, noResult and recyclerView fields to views found by id
 * under the given root view, and sets them back to null on unbind so the fragment no longer holds
 * those views.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class EnterpriseInfoVideoFragment_ViewBinding implements Unbinder {
    private EnterpriseInfoVideoFragment target;

    public EnterpriseInfoVideoFragment_ViewBinding(EnterpriseInfoVideoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EnterpriseInfoVideoFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.springView = null;
        target.noResult = null;
        target.recyclerView = null;
    }
}
