/*
 * Callback reporting a tapped item's position together with one boolean flag.
 */
package com.cyteren.employ.ui.home.adapter2;

public interface ItemCheckListener {
	void onItemChecked(int position, boolean remove);
}
