// Stand-in for the Sina Weibo 4.x SDK entry (com.sina.weibo.sdk.WbSdk): keeps the app's AuthInfo.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    /** Package of the Weibo app that shares are handed to. */
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }

    public static boolean isWbInstall(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(WEIBO_PACKAGE) != null;
    }
}
