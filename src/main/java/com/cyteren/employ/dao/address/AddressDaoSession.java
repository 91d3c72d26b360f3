/*
 * Builds one session over the address database. It clones the master's DAO configurations, gives
 * each clone its own identity scope of the requested type, and creates AreaDao and CityDao on
 * them. Each DAO is then registered under its entity class.
 */
package com.cyteren.employ.dao.address;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class AddressDaoSession extends AbstractDaoSession {

    private final DaoConfig areaDaoConfig;
    private final DaoConfig cityDaoConfig;

    private final AreaDao areaDao;
    private final CityDao cityDao;

    public AddressDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from the master's configuration and
        // from other sessions, so clearing one scope leaves the others intact.
        areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        areaDao = new AreaDao(areaDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);

        registerDao(Area.class, areaDao);
        registerDao(City.class, cityDao);
    }
    
    public void clearAllIdentityScopes() {
        // Drops the cached Area and City objects, so later loads build objects afresh from the
        // database rows.
        areaDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

}
