package com.cyteren.employ.ui.home.presenter;

import android.database.Cursor;

import com.cyteren.employ.bean.CityModel;
import com.cyteren.employ.dao.address.AddressDaoSession;
import com.cyteren.employ.dao.address.AddressDbManager;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.dao.address.CityDao;
import com.cyteren.employ.ui.home.adapter2.CityListeners.AddressListener;
import com.cyteren.employ.ui.home.adapter2.CityListeners.CityListListener;
import com.cyteren.employ.util.FilterOptions;

import java.util.ArrayList;

import org.greenrobot.greendao.query.Query;

public class CityPresenter {

    /**
     * Set only by the first constructor, and used only by loadCities.
     */
    private CityListListener cityListView;
    /**
     * Set only by the second constructor, and used only by loadNearestCity.
     */
    private AddressListener nearestCityView;

    public CityPresenter(CityListListener cityListView) {
        this.cityListView = cityListView;
    }

    public CityPresenter(AddressListener nearestCityView) {
        this.nearestCityView = nearestCityView;
    }

    public void loadCities() {
        AddressDbManager.getInstance().initDatabase();

        //获取Daosession
        AddressDaoSession mDaoSession = AddressDbManager.getInstance().getDaoSession();

        //城市列表,英文字母
        String arr[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        try {
            ArrayList<CityModel> cityList = new ArrayList<>();

            //当前城市
            CityModel currentCity = new CityModel();
            // The literal chapter "当前" marks the first section, which always holds exactly one
            // entry.
            currentCity.chapter = "当前";
            currentCity.cities = new ArrayList<>();
            City city = FilterOptions.getInstance().getCityAddress();
            currentCity.cities.add(city);
            cityList.add(currentCity);

            //热门城市列表
            CityModel hotCity = new CityModel();
            hotCity.chapter = "热门城市";
            hotCity.cities = new ArrayList<>();
            // Only rows with hot > 0 count as hot, sorted ascending, so a city with hot 1 comes
            // before one with hot 3.
            Query<City> hotQuery = mDaoSession.getCityDao().queryBuilder().where(CityDao.Properties.hot.gt(0)).orderAsc(CityDao.Properties.hot).build();
            hotCity.cities.addAll(hotQuery.list());
            cityList.add(hotCity);

            Query<City> cityQuery = null;
            for (String anArr : arr) {
                // The query is built once, for "A", and then reused by rebinding its single
                // parameter; on the second pass parameter 0 becomes "B".
                if (cityQuery == null) {
                    cityQuery = mDaoSession.getCityDao().queryBuilder().where(CityDao.Properties.capLetter.eq(anArr)).build();
                } else {
                    cityQuery.setParameter(0, anArr);
                }
                CityModel model = new CityModel();
                model.chapter = anArr;
                // If list() does not return an ArrayList, the cast throws and the catch below
                // reports onCityEmpty.
                model.cities = (ArrayList<City>) cityQuery.list();
                // Letters with no cities are left out, so the sections can jump, for example from
                // "H" to "J".
                if (model.cities.size() > 0) {
                    cityList.add(model);
                }
            }
            cityListView.onCitiesLoaded(cityList);
        } catch (Exception e) {
            // Any exception discards every section built so far, so the listener never gets a
            // partial list.
            cityListView.onCityEmpty();
        }
        // Runs on both paths, because the catch swallows the exception.
        AddressDbManager.getInstance().closeDatabase();
    }

    public void loadNearestCity(Double lat, Double lng) {
        AddressDbManager.getInstance().initDatabase();

        //获取Daosession
        AddressDaoSession mDaoSession = AddressDbManager.getInstance().getDaoSession();
        Cursor cursor = null;
        try {
            // The distance is the sum of the absolute lat and lon differences. For the point
            // (30.0, 120.0), a city at (30.5, 120.2) scores 0.5 + 0.2 = 0.7, and limit 1 keeps the
            // lowest score.
            String sql = "select *, " +
                    "abs(lat - " + lat + ") as lat_delta, " +
                    "abs(lon - " + lng + ") as lon_delta " +
                    "from mc_city order by lat_delta + lon_delta limit 1";
            cursor = mDaoSession.getCityDao().getDatabase().rawQuery(sql, null);
            // An empty mc_city table yields zero rows and so ends in onAddressEmpty.
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                City city = new City();
                // Only the id and name columns are copied into the City; the other columns,
                // including the two computed deltas, are dropped.
                Long cityId = cursor.getLong(cursor.getColumnIndex("id"));
                String cityName = cursor.getString(cursor.getColumnIndex("name"));
                city.setCityId(cityId);
                city.setCityName(cityName);
                nearestCityView.onAddressSelected(city);
                cursor.close();
            } else {
                nearestCityView.onAddressEmpty();
            }
        } catch (Exception e) {
            nearestCityView.onAddressEmpty();
        } finally {
            // Closes the cursor on every path, including when rawQuery threw after a cursor was
            // obtained.
            if (cursor != null) {
                cursor.close();
            }
        }
        AddressDbManager.getInstance().closeDatabase();
    }

}
