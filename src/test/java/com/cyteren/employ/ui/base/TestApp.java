package com.cyteren.employ.ui.base;

import android.os.Environment;

import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app under Robolectric, which gives it no native library folder: Fresco's SoLoader loads nothing there. Each
 * test starts the app anew, so no screen of an earlier test is the one in front.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // The host keeps the public folders (DCIM ...) apart from the external storage root; on a device they are in it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        BaseActivity.current = null;
        super.onCreate();
    }
}
