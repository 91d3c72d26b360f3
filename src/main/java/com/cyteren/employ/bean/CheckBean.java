/*
 * Holds two integer values, a key and a shield id.
 */
package com.cyteren.employ.bean;

public class CheckBean {
    public int key;
    public int shield_id;
}
