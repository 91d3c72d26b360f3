/*
 * Holds one search text string, set by the constructor.
 */
package com.cyteren.employ.bean;

public class SearchHotItemEntity {
    public String text;

    public SearchHotItemEntity(String text) {
        this.text = text;
    }
}
