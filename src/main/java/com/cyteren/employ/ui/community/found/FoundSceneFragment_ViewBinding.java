/*
 * Assigns FoundSceneFragment's spring container, recycler view and empty-result view from an
 * inflated layout by id and type, failing when one is missing or of another type. unbind clears
 * the stored target before nulling the fields, so a second call throws IllegalStateException.
 */
package com.cyteren.employ.ui.community.found;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class FoundSceneFragment_ViewBinding implements Unbinder {
    private FoundSceneFragment target;

    public FoundSceneFragment_ViewBinding(FoundSceneFragment target, View source) {
        this.target = target;

        // The SpringView field is bound to the view whose id is spring, not springView.
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    }

    @Override
    public void unbind() {
        FoundSceneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.springView = null;
        target.recyclerView = null;
        target.noResult = null;
    }
}
