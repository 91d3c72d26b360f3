/*
 * Holds a single integer field, flushtimes, with no other state.
 */
package com.cyteren.employ.bean;

public class FlushCountBean {
    public int flushtimes;
}
