/*
 * Callback delivering a single City value once an address is received.
 */
package com.cyteren.employ.ui.home.adapter2;

import com.cyteren.employ.dao.address.City;

public interface AddressReceiver {
	void onAddressReceived(City address);
}
