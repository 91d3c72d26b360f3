/*
 * Looks up the fragment's spring container, recycler view and no-result view by id in the given
 * source view and stores them in the target's fields. unbind clears them, and the fragment's
 * callbacks check for that null before using two of them.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.interview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class InterviewedStateFragment_ViewBinding implements Unbinder {
    private InterviewedStateFragment target;

    public InterviewedStateFragment_ViewBinding(InterviewedStateFragment target, View source) {
        this.target = target;

        // Throws if a view with this id is missing or is not of the requested type, and the quoted
        // field name appears in the message.
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    }

    @Override
    public void unbind() {
        InterviewedStateFragment target = this.target;
        // target is nulled on the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's callbacks see null and skip updating springView and noResult.
        target.springView = null;
        target.recyclerView = null;
        target.noResult = null;
    }
}
