// Stand-in for Weibo 4.x com.sina.weibo.sdk.auth.Oauth2AccessToken (type only: no token is ever issued here).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
