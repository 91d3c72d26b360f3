/*
 * Reads child areas from the local address database, matched either by a province area's id or by
 * a city's id. Each call opens the database through the AddressDbManager singleton, queries
 * AreaDao for rows whose parentId matches, closes the database again and returns a new list.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.dao.address.AddressDaoSession;
import com.cyteren.employ.dao.address.AddressDbManager;
import com.cyteren.employ.dao.address.Area;
import com.cyteren.employ.dao.address.AreaDao;
import com.cyteren.employ.dao.address.City;

import java.util.ArrayList;

/**
 * @className: AreaRepository
 */
public class AreaRepository {

    public ArrayList<Area> loadChildAreas(Area province) {
        ArrayList<Area> areas = new ArrayList<>();

        AddressDbManager.getInstance().initDatabase();
        AddressDaoSession daoSession = AddressDbManager.getInstance().getDaoSession();
        try {
            // Any Exception thrown by the query is swallowed, including one caused by a null
            // province, so the caller gets an empty list instead of an error.
            areas.addAll(daoSession.getAreaDao().queryBuilder().where(AreaDao.Properties.parentId.eq(province.getAreaId())).build().list());
        } catch (Exception e) {
            // 查询失败时返回空列表
        }
        // Still runs after a failed query, because the catch block has already absorbed the
        // exception.
        AddressDbManager.getInstance().closeDatabase();

        return areas;
    }

    public ArrayList<Area> loadChildAreasByRegion(City region) {
        ArrayList<Area> areas = new ArrayList<>();

        AddressDbManager.getInstance().initDatabase();
        AddressDaoSession daoSession = AddressDbManager.getInstance().getDaoSession();
        try {
            // Runs the same query as loadChildAreas, but matches parentId against the city id.
            areas.addAll(daoSession.getAreaDao().queryBuilder().where(AreaDao.Properties.parentId.eq(region.getCityId())).build().list());
        } catch (Exception e) {
            // 查询失败时返回空列表
        }
        AddressDbManager.getInstance().closeDatabase();

        return areas;
    }
}
