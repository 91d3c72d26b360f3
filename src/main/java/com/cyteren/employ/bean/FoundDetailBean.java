/*
 * Holds an id, four integer counter values and a url string.
 */
package com.cyteren.employ.bean;

public class FoundDetailBean {
    public int id, lookno, loved, loveno, shareno;
    public String url;
}
