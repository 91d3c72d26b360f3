/*
 * Holds one shareno integer, readable only through getShareno.
 */
package com.cyteren.employ.bean;

public class ShareNumberBean {
    private int shareno;

    public int getShareno() {
        return shareno;
    }
}
