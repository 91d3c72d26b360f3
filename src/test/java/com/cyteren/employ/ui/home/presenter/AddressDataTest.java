/*
 * Copies the bundled address database with AddressDbCopier before each test, then reads a city's
 * districts through AreaRepository.
 */
package com.cyteren.employ.ui.home.presenter;

import static org.junit.Assert.assertEquals;

import com.cyteren.employ.dao.address.Area;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.ui.home.adapter2.StateListeners;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bundled address data, copied at the start, read through the app's own dao classes. */
@RunWith(RobolectricTestRunner.class)
public class AddressDataTest {
    @Before
    public void copyDatabase() {
        List<String> states = new ArrayList<>();
        new AddressDbCopier(new StateListeners.StateListener() {
            @Override
            public void onLoading() {
                states.add("copied");
            }

            @Override
            public void onLoaded() {
                states.add("failed");
            }

            @Override
            public void onError() {
            }
        }).copyAddressDatabase();
        // The copy must call onLoading once and onLoaded not at all. An onLoaded call would add a
        // second entry.
        assertEquals(List.of("copied"), states);
    }

    @Test
    public void aCityAndItsDistricts() {
        // The City carries id 5 and a name. The districts are compared in the order the repository
        // returns them.
        ArrayList<Area> districts = new AreaRepository().loadChildAreasByRegion(new City(5L, "杭州市"));
        assertEquals(List.of("上城区", "西湖区", "拱墅区"),
                districts.stream().map(Area::getAreaName).collect(Collectors.toList()));
    }
}
