/*
 * Holds a versionno string and its info text.
 */
package com.cyteren.employ.bean;

public class VersionBean {
    public String versionno;
    public String info;
}
