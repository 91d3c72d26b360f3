/*
 * Static, mutable settings read by ShareManager.init: the WeChat app id used for registration, and
 * the Weibo app key, redirect URL and scope used for AuthInfo.
 */
package com.cyteren.employ.share;

public class ShareConfig {
    /**
     * 微信
     */
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";

    /**
     * 微博
     */
    public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
    public static String weiboRedirectUrl = "http://www.weibo.com";
    public static String weiboScope =
        "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

}
