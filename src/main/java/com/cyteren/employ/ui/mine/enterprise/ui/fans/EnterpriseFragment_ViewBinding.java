/*
 * Assigns EnterpriseFragment's three view fields from an inflated layout and clears them again.
 * Each lookup goes through ButterKnife's required-view helper, which throws when the id is absent
 * or the view has another type. unbind nulls the fields, a state EnterpriseFragment's data
 * callback checks for, and calling unbind twice throws IllegalStateException.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.fans;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class EnterpriseFragment_ViewBinding implements Unbinder {
    private EnterpriseFragment target;

    public EnterpriseFragment_ViewBinding(EnterpriseFragment target, View source) {
        this.target = target;

        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);

    }

    @Override
    public void unbind() {
        EnterpriseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.springView = null;
        target.recyclerView = null;
        target.noResult = null;
    }
}
