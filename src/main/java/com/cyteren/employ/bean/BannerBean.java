/*
 * Pairs a pic string with a url string for one banner.
 */
package com.cyteren.employ.bean;

public class BannerBean {
    public String pic;
    public String url;
}
