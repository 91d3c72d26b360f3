/*
 * Holds ids with name, logo, position and address strings.
 */
package com.cyteren.employ.bean;

public class ShieldBean {
    public int id, account_id;
    public String name, logo, position, address;
}
