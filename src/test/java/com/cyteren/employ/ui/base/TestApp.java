package com.cyteren.employ.ui.base;

import com.facebook.soloader.SoLoader;

/** The app under Robolectric, which gives it no native library folder: Fresco's SoLoader loads nothing there. */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
