/*
 * Connects EnterpriseInfoPictureFragment's @BindView fields to its layout's views by id, and
 * unbind clears them again.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class EnterpriseInfoPictureFragment_ViewBinding implements Unbinder {
    private EnterpriseInfoPictureFragment target;

    /**
     * Each lookup verifies the view's type and throws with the field name when the id is missing
     * from the layout.
     */
    public EnterpriseInfoPictureFragment_ViewBinding(EnterpriseInfoPictureFragment target, View source) {
        this.target = target;

        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Clearing target first makes a repeated unbind throw. Afterwards, the fragment's view fields
     * are null.
     */
    @Override
    public void unbind() {
        EnterpriseInfoPictureFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fragment.springView = null;
            fragment.noResult = null;
            fragment.recyclerView = null;
        }
    }
}
