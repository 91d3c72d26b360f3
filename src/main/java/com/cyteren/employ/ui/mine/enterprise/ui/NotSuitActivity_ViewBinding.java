/*
 * Binds NotSuitActivity's back icon, refresh container, grid and no-result view by id, each
 * required and type-checked, and nulls them again on unbind.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class NotSuitActivity_ViewBinding implements Unbinder {
    private NotSuitActivity target;

    /**
     * A missing id or a view of the wrong class throws here, while binding, rather than on first
     * use.
     */
    public NotSuitActivity_ViewBinding(NotSuitActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    }

    @Override
    public void unbind() {
        NotSuitActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.springView = null;
        target.recyclerView = null;
        target.noResult = null;
    }
}
