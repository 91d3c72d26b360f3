/*
 * Holds an age range as a min and a max integer.
 */
package com.cyteren.employ.bean;

public class AgeValueBean {
    public int min;
    public int max;
}
