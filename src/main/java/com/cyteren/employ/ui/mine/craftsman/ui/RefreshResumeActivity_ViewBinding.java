/*
 * Fills RefreshResumeActivity's five annotated view fields from a root view and clears them again
 * on unbind. The constructor looks up each id and casts it to the field's declared type. The
 * quoted field names are used in the error raised when a view is missing or has the wrong type.
 * unbind may succeed once; a second call throws because target has already been nulled.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;

public class RefreshResumeActivity_ViewBinding implements Unbinder {

    private RefreshResumeActivity target;

    public RefreshResumeActivity_ViewBinding(RefreshResumeActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in the inflated layout, so removing a view from the
        // layout breaks binding.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.refreshCount = Utils.findRequiredViewAsType(source, R.id.refreshCount, "field 'refreshCount'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be nulled first, which marks the bindings as cleared
        // before the fields are reset.
        RefreshResumeActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.back = null;
        target.refreshCount = null;
        target.share = null;
        target.refresh = null;
        target.noResult = null;
    }
}
