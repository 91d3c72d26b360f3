/*
 * Binds the five views of TopicsDetailActivity from an inflated layout and clears them again on
 * unbind. The constructor looks up each view by id and type and assigns it to the activity's
 * field; unbind sets those fields back to null.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.IException;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class TopicsDetailActivity_ViewBinding implements Unbinder {
    private TopicsDetailActivity target;

    public TopicsDetailActivity_ViewBinding(TopicsDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has a different type, so the
        // layout must contain all five views.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'",
                SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'",
                INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field " +
                "'recyclerView'", RecyclerView.class);
        target.iException = Utils.findRequiredViewAsType(source, R.id.iException, "field " +
                "'iException'", IException.class);
    }

    @Override
    public void unbind() {
        TopicsDetailActivity target = this.target;
        // A second unbind finds the target already null and throws, so unbind may be called only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.springView = null;
        target.noResult = null;
        target.recyclerView = null;
        target.iException = null;
    }

}
