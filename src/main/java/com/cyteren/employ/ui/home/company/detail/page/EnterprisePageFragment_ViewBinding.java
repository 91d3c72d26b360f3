/*
 * Connects EnterprisePageFragment's nine view fields to views found by ID in the inflated layout,
 * and clears them again on unbind. Each lookup is required: a missing ID or a wrong view type
 * throws during binding. unbind works once; a second call throws IllegalStateException. After
 * unbinding, the fragment's view fields are null, which is why its callbacks check springView
 * before using it.
 */
package com.cyteren.employ.ui.home.company.detail.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class EnterprisePageFragment_ViewBinding implements Unbinder {
    private EnterprisePageFragment fragment;

    /**
     * Fills every field in the constructor, so the fragment's views exist as soon as binding
     * returns.
     */
    public EnterprisePageFragment_ViewBinding(EnterprisePageFragment fragment, View view) {
        this.fragment = fragment;
        fragment.springView = Utils.findRequiredViewAsType(view, R.id.spring, "field 'springView'", SpringView.class);
        fragment.noResult = Utils.findRequiredViewAsType(view, R.id.noResult, "field 'noResult'", INoResult.class);
        fragment.infoLay = Utils.findRequiredViewAsType(view, R.id.infoLay, "field 'infoLay'", LinearLayout.class);
        fragment.introduceLay = Utils.findRequiredViewAsType(view, R.id.introduceLay, "field 'introduceLay'", LinearLayout.class);
        fragment.introduce = Utils.findRequiredViewAsType(view, R.id.introduce, "field 'introduce'", TextView.class);
        fragment.mapViewLay = Utils.findRequiredViewAsType(view, R.id.mapViewLay, "field 'mapViewLay'", RelativeLayout.class);
        fragment.showAll = Utils.findRequiredViewAsType(view, R.id.showAll, "field 'showAll'", TextView.class);
        fragment.mapView = Utils.findRequiredViewAsType(view, R.id.map, "field 'mapView'", MapView.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EnterprisePageFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The fragment reference is dropped first, so an unbind that is repeated or made later
            // hits the already-cleared check.
            this.fragment = null;
            fragment.springView = null;
            fragment.noResult = null;
            fragment.infoLay = null;
            fragment.introduceLay = null;
            fragment.introduce = null;
            fragment.mapViewLay = null;
            fragment.showAll = null;
            fragment.mapView = null;
            fragment.recyclerView = null;
        }
    }
}
