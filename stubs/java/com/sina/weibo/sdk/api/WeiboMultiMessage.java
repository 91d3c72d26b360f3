// Stand-in for Weibo 4.x com.sina.weibo.sdk.api.WeiboMultiMessage: text, image and web page of one share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
