/*
 * Callback delivering one String of received text.
 */
package com.cyteren.employ.ui.home.adapter2;

public interface TextReceiver {
	void onTextReceived(String text);
}
