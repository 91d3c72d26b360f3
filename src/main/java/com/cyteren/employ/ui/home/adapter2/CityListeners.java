/*
 * Groups two callback pairs: one for a chosen City address or the lack of one, and one for a
 * loaded CityModel list or an empty result.
 */
package com.cyteren.employ.ui.home.adapter2;

import com.cyteren.employ.bean.CityModel;
import com.cyteren.employ.dao.address.City;

import java.util.ArrayList;

public class CityListeners {

	public interface AddressListener {
		void onAddressSelected(City address);

		void onAddressEmpty();
	}

	public interface CityListListener {
		void onCitiesLoaded(ArrayList<CityModel> list);

		void onCityEmpty();
	}
}
