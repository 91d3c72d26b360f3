/*
 * Callback reporting a single boolean state after a toggle.
 */
package com.cyteren.employ.ui.home.adapter2;

public interface BooleanListener {
	void onToggled(boolean checked);
}
