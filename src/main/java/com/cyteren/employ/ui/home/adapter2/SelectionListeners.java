/*
 * Groups callbacks for removing or checking an item by position, and for plain or text-carrying
 * confirmation.
 */
package com.cyteren.employ.ui.home.adapter2;

public class SelectionListeners {

	public interface ItemSelectListener {
		void onItemRemoved(int position);

		void onItemChecked(int position);
	}

	public interface ConfirmListener {
		void onConfirm();

		void onConfirmWithText(String text, String tag);
	}
}
