/*
 * Holds one name string, set by the constructor.
 */
package com.cyteren.employ.bean;

public class ReplyModel {
    public String name;

    public ReplyModel(String name) {
        this.name = name;
    }
}
