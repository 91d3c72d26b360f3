// Stand-in for Weibo 4.x com.sina.weibo.sdk.auth.WbAuthListener.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
