/*
 * Maps City objects to the mc_city table for greenDAO. Properties fixes the six-column order, the
 * bindValues methods write an entity into statement slots 1 to 6 in that order, and readKey and
 * readEntity read the same columns back from a cursor offset. updateKeyAfterInsert stores the new
 * row id into cityId, which getKey and hasKey then report.
 */
package com.cyteren.employ.dao.address;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "mc_city".
 */
public class CityDao extends AbstractDao<City, Long> {

    public static final String TABLENAME = "mc_city";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's ordinal is its offset from the entity's first cursor column and one less
         * than its bind index. capLetter uses the column name capletter.
         */
        public final static Property cityId = new Property(0, Long.class, "id", true, "id");
        public final static Property cityName = new Property(1, String.class, "name", false, "name");
        public final static Property hot = new Property(2, int.class, "hot", false, "hot");
        public final static Property capLetter = new Property(3, String.class, "capletter", false, "capletter");
        public final static Property lat = new Property(4, float.class, "lat", false, "lat");
        public final static Property lon = new Property(5, float.class, "lon", false, "lon");
    }


    public CityDao(DaoConfig config, AddressDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Needed because null object fields are skipped; a skipped slot would otherwise keep the
        // previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(1, cityId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
        // hot, lat and lon are bound unconditionally because their fields are primitives. The
        // float coordinates widen to double for bindDouble.
        stmt.bindLong(3, entity.getHot());
 
        String capLetter = entity.getCapLetter();
        if (capLetter != null) {
            stmt.bindString(4, capLetter);
        }
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getLon());
    }

    /**
     * Mirrors the DatabaseStatement overload slot for slot; a column change has to be made in
     * both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();
 
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(1, cityId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
        stmt.bindLong(3, entity.getHot());
 
        String capLetter = entity.getCapLetter();
        if (capLetter != null) {
            stmt.bindString(4, capLetter);
        }
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getLon());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Nullable columns are guarded with isNull. hot, lat and lon are read directly because
        // City keeps them as primitives with no null state.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cityId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.getInt(offset + 2), // hot
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // capLetter
            cursor.getFloat(offset + 4), // lat
            cursor.getFloat(offset + 5) // lon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Refills an existing City in place, using the same column order as the readEntity that
        // builds a new object.
        entity.setCityId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHot(cursor.getInt(offset + 2));
        entity.setCapLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLat(cursor.getFloat(offset + 4));
        entity.setLon(cursor.getFloat(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(City entity, long rowId) {
        // The row id assigned by SQLite becomes cityId, so the inserted object can afterwards be
        // updated or deleted by key.
        entity.setCityId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(City entity) {
        if(entity != null) {
            return entity.getCityId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        // Dereferences the entity without a null check, so callers must pass a non-null City.
        return entity.getCityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
