/*
 * Connects AddTopicsActivity's four @BindView fields to views found by id inside a source view,
 * and clears them again on unbind. Each lookup requires the view to exist with the stated class;
 * the quoted label names the field in the error raised when it does not.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class AddTopicsActivity_ViewBinding implements Unbinder {
    private AddTopicsActivity target;

    public AddTopicsActivity_ViewBinding(AddTopicsActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddTopicsActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the same four views the constructor assigned.
        target.back = null;
        target.springView = null;
        target.noResult = null;
        target.recyclerView = null;
    }
}
