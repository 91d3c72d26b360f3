/*
 * Connects EnterprisePictureFragment's three view fields to views found by ID, and clears them on
 * unbind. A missing ID or a wrong view type throws during binding. A second unbind throws
 * IllegalStateException. After unbinding, springView and noResult are null, which is why
 * PictureListListener checks them before use.
 */
package com.cyteren.employ.ui.home.company.detail.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class EnterprisePictureFragment_ViewBinding implements Unbinder {
    private EnterprisePictureFragment fragment;

    public EnterprisePictureFragment_ViewBinding(EnterprisePictureFragment fragment, View view) {
        this.fragment = fragment;
        fragment.springView = Utils.findRequiredViewAsType(view, R.id.spring, "field 'springView'", SpringView.class);
        fragment.noResult = Utils.findRequiredViewAsType(view, R.id.noResult, "field 'noResult'", INoResult.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EnterprisePictureFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.springView = null;
            fragment.noResult = null;
            fragment.recyclerView = null;
        }
    }
}
