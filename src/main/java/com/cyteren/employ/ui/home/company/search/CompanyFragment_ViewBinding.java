/*
 * Connects CompanyFragment's three view fields to the views in its inflated layout, looking each
 * one up by id and required type. Note that the field recyclerView is bound from the id
 * recycleView. unbind clears the fields and the target reference, so calling it a second time
 * throws.
 */
package com.cyteren.employ.ui.home.company.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class CompanyFragment_ViewBinding implements Unbinder {
	private CompanyFragment target;

	public CompanyFragment_ViewBinding(CompanyFragment target, View source) {
		this.target = target;

		target.springView = Utils.findRequiredViewAsType(source, R.id.spring,
				"field 'springView'", SpringView.class);
		target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult,
				"field 'noResult'", INoResult.class);
		target.recyclerView = Utils.findRequiredViewAsType(source,
				R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CompanyFragment target = this.target;
		// Because target is set to null just after this check, it rejects any repeated unbind.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.springView = null;
		target.noResult = null;
		target.recyclerView = null;
	}
}
