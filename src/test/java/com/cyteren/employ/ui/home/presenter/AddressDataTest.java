package com.cyteren.employ.ui.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyteren.employ.bean.CityModel;
import com.cyteren.employ.dao.address.Area;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.ui.home.adapter2.CityListeners;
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
    private ArrayList<CityModel> sections;
    private City nearest;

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
        assertEquals(List.of("copied"), states);
    }

    private static List<String> names(List<City> cities) {
        return cities.stream().map(City::getCityName).collect(Collectors.toList());
    }

    @Test
    public void cityListHasCurrentHotAndLetterSections() {
        new CityPresenter(new CityListeners.CityListListener() {
            @Override
            public void onCitiesLoaded(ArrayList<CityModel> list) {
                sections = list;
            }

            @Override
            public void onCityEmpty() {
            }
        }).loadCities();

        assertEquals("当前", sections.get(0).chapter);
        assertEquals("热门城市", sections.get(1).chapter);
        assertEquals(List.of("北京市", "上海市", "广州市", "深圳市", "杭州市"), names(sections.get(1).cities));
        List<String> letters = sections.stream().skip(2).map(s -> s.chapter).collect(Collectors.toList());
        assertEquals(List.of("B", "C", "G", "H", "N", "S", "W"), letters);
        assertEquals(List.of("上海市", "深圳市"), names(sections.get(2 + letters.indexOf("S")).cities));
    }

    @Test
    public void nearestCityAndItsDistricts() {
        new CityPresenter(new CityListeners.AddressListener() {
            @Override
            public void onAddressSelected(City address) {
                nearest = address;
            }

            @Override
            public void onAddressEmpty() {
            }
        }).loadNearestCity(30.3, 120.1);
        assertEquals("杭州市", nearest.getCityName());

        ArrayList<Area> districts = new AreaRepository().loadChildAreasByRegion(nearest);
        assertTrue(districts.size() > 1);
        assertTrue(districts.stream().allMatch(a -> a.getParentId().equals(nearest.getCityId())));
    }
}
