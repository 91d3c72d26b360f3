/*
 * Sets up the greenDAO schema for the address database. The constructor registers AreaDao and
 * CityDao so that their configurations land in daoConfigMap. Each newSession call hands that map
 * to an AddressDaoSession. OpenHelper ties a database file name to SCHEMA_VERSION, and
 * DevOpenHelper answers a version change by dropping and then recreating tables through the two
 * static table methods.
 */
package com.cyteren.employ.dao.address;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class AddressDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** No tables are created here. */
    public static void createAllTables(Database db, boolean ifNotExists) {
    }
    
    /** No tables are dropped here. */
    public static void dropAllTables(Database db, boolean ifExists) {
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION to the superclass is what lets the helper notice a stored
            // version that differs and call onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop runs before onCreate, so recreation never meets a table left over from the
            // old version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public AddressDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration has to happen here, before any newSession call, because each session looks
        // up both DAO classes in daoConfigMap.
        registerDaoClass(AreaDao.class);
        registerDaoClass(CityDao.class);
    }
    
    @Override
    public AddressDaoSession newSession() {
        // With the Session scope type, a row loaded twice within one session comes back as the
        // same object until the scope is cleared.
        return new AddressDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public AddressDaoSession newSession(IdentityScopeType type) {
        return new AddressDaoSession(db, type, daoConfigMap);
    }
    
}
