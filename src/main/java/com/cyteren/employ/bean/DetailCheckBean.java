/*
 * Holds a single integer field, type_status, with no other state.
 */
package com.cyteren.employ.bean;

public class DetailCheckBean {
    public int type_status;
}
