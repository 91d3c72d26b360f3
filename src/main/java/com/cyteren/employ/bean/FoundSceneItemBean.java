/*
 * Holds an id and a name for one scene item.
 */
package com.cyteren.employ.bean;

public class FoundSceneItemBean {
    public int id;
    public String name;
}
