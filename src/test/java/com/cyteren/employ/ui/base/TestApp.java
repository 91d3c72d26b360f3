package com.cyteren.employ.ui.base;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric, which gives it no native library folder: Fresco's SoLoader loads nothing there. Each
 * test starts the app anew, so no screen of an earlier test is the one in front.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        BaseActivity.current = null;
        super.onCreate();
    }
}
