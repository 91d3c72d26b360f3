/*
 * Holds a single integer field, num, with no other state.
 */
package com.cyteren.employ.bean;

public class NumberBean {
    public int num;
}
