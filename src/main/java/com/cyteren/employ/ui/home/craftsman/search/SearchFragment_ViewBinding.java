/*
 * Connects the fragment's six view fields to the inflated layout. The constructor finds each view
 * by id, checks its type and writes it into the target, so the fields are usable only after
 * construction. unbind nulls the same fields and drops the target reference.
 */
package com.cyteren.employ.ui.home.craftsman.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.ISearchSortBar;
import com.cyteren.employ.view.springview.widget.SpringView;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails, naming the quoted field, if the id is
        // missing or the view has another type.
        target.noResult = Utils.findRequiredViewAsType(source,
                R.id.noResult, "field 'noResult'", LinearLayout.class);
        target.springView = Utils.findRequiredViewAsType(source,
                R.id.spring, "field 'springView'", SpringView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.searchSortBar = Utils.findRequiredViewAsType(source,
                R.id.searchSortBar, "field 'searchSortBar'", ISearchSortBar.class);
        target.popWindow = Utils.findRequiredViewAsType(source,
                R.id.popWindow, "field 'popWindow'", LinearLayout.class);
        target.popContent = Utils.findRequiredViewAsType(source,
                R.id.popContent, "field 'popContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noResult = null;
        target.springView = null;
        target.recyclerView = null;
        target.searchSortBar = null;
        target.popWindow = null;
        target.popContent = null;
    }
}
