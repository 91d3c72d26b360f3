/*
 * Connects the three views that EnterpriseVideoFragment needs to its fields. The constructor finds
 * each one in the inflated layout by id and type. unbind later clears the fields and the stored
 * target, so each binding instance can be released only once.
 */
package com.cyteren.employ.ui.home.company.detail.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.view.springview.widget.SpringView;

public class EnterpriseVideoFragment_ViewBinding implements Unbinder {
	private EnterpriseVideoFragment target;

	public EnterpriseVideoFragment_ViewBinding(EnterpriseVideoFragment target,
			View source) {
		this.target = target;

		target.springView = Utils.findRequiredViewAsType(source, R.id.spring,
				"field 'springView'", SpringView.class);
		target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult,
				"field 'noResult'", INoResult.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
				"field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		EnterpriseVideoFragment target = this.target;
		// target is nulled just below, so a second unbind call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.springView = null;
		target.noResult = null;
		target.recyclerView = null;
	}
}
