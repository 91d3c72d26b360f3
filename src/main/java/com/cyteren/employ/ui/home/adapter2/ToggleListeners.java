/*
 * Callbacks for toggling an item by position, selecting all, done and cancel.
 */
package com.cyteren.employ.ui.home.adapter2;

public class ToggleListeners {

	public interface ToggleListener {
		void onItemToggled(int position);

		void onSelectAll();

		void onDone();

		void onCancel();
	}
}
