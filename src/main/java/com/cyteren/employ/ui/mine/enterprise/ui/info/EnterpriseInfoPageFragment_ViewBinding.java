/*
 * Connects EnterpriseInfoPageFragment's @BindView fields to the views of its inflated layout, and
 * detaches them again. The constructor fills each field by id, and unbind sets all of them back to
 * null.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class EnterpriseInfoPageFragment_ViewBinding implements Unbinder {
    private EnterpriseInfoPageFragment target;

    /**
     * Each lookup finds the view by id and checks its type. A missing or mismatched view throws an
     * exception whose message names the field, so a layout change that drops an id fails here at
     * bind time.
     */
    public EnterpriseInfoPageFragment_ViewBinding(EnterpriseInfoPageFragment target, View source) {
        this.target = target;

        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.infoLay = Utils.findRequiredViewAsType(source, R.id.infoLay, "field 'infoLay'", LinearLayout.class);
        target.introduceLay = Utils.findRequiredViewAsType(source, R.id.introduceLay, "field 'introduceLay'", LinearLayout.class);
        target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
        target.showAll = Utils.findRequiredViewAsType(source, R.id.showAll, "field 'showAll'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Clearing target before the fields makes a second unbind throw instead of silently running
     * again. After unbind, the fragment must not touch these views.
     */
    @Override
    public void unbind() {
        EnterpriseInfoPageFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fragment.springView = null;
            fragment.noResult = null;
            fragment.infoLay = null;
            fragment.introduceLay = null;
            fragment.introduce = null;
            fragment.showAll = null;
            fragment.mapView = null;
            fragment.recyclerView = null;
        }
    }
}
