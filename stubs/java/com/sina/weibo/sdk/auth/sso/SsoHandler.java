// Stand-in for Weibo 4.x com.sina.weibo.sdk.auth.sso.SsoHandler: no Weibo OAuth service can be reached, so SSO fails.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorizeClientSso(WbAuthListener listener) {
        listener.onFailure(new WbConnectErrorMessage("-1", WbSdk.isWbInstall(activity)
                ? "Weibo authorization is not available" : "Weibo app is not installed"));
    }
}
