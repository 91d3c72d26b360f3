/*
 * Pairs an option id with its display text for one choice.
 */
package com.cyteren.employ.bean;

public class SingleChoseEntity {
    public int id;
    public String text;

    public SingleChoseEntity(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
