/*
 * Fills SendActivity's four annotated view fields from a root view and clears them on unbind. The
 * constructor finds each id, including R.id.iv_back for the back field, and casts it to the
 * declared type. Missing or mistyped views fail with the quoted field name. A second unbind throws
 * because target is nulled on the first.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class SendActivity_ViewBinding implements Unbinder {

    private SendActivity target;

    public SendActivity_ViewBinding(SendActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target before the fields marks the bindings as cleared even while the views
        // are being released.
        SendActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.back = null;
        target.springView = null;
        target.recyclerView = null;
        target.noResult = null;
    }
}
