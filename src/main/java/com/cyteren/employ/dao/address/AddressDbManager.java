/*
 * Keeps one process-wide master and session for the file address.db. Both are created lazily on
 * the first getDaoSession call and dropped in closeDatabase, so the next request opens the
 * database again.
 */
package com.cyteren.employ.dao.address;

import com.cyteren.employ.ui.base.App;

public class AddressDbManager {
    private AddressDaoMaster.DevOpenHelper openHelper = null;
    private AddressDaoMaster daoMaster = null;
    private AddressDaoSession daoSession = null;
    private static AddressDbManager dbManager = new AddressDbManager();
    private String databaseName = "address.db";

    public static AddressDbManager getInstance() {
        return dbManager;
    }

    public void initDatabase() {
        if (openHelper == null) {
            openHelper = new AddressDaoMaster.DevOpenHelper(App.getContext(), databaseName);
        }
        if (daoMaster == null) {
            // Opens the database through getReadableDb on the helper, so openHelper must already
            // be set, which the check just above ensures.
            daoMaster = new AddressDaoMaster(openHelper.getReadableDb());
        }
    }

    public AddressDaoSession getDaoSession() {
        if (daoSession == null) {
            if (openHelper == null || daoMaster == null) {
                initDatabase();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public void closeDatabase() {
        if (openHelper != null) {
            openHelper.close();
        }
        // After the helper is closed, cached entities are cleared. All three fields are then
        // nulled, so getDaoSession rebuilds the whole chain.
        if (daoSession != null) {
            daoSession.clearAllIdentityScopes();
        }
        openHelper = null;
        daoMaster = null;
        daoSession = null;
    }


}
