/*
 * Callback trio for the loading, loaded and error states.
 */
package com.cyteren.employ.ui.home.adapter2;

public class StateListeners {

	public interface StateListener {
		void onLoading();

		void onLoaded();

		void onError();
	}
}
