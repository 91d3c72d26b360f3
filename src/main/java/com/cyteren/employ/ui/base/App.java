package com.cyteren.employ.ui.base;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the application context for the classes that have none of their own, and starts the
 * libraries the app's parts use.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }
}
