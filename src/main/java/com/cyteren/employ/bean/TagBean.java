/*
 * Holds a single name string for one tag.
 */
package com.cyteren.employ.bean;

public class TagBean {
    public String name;
}
