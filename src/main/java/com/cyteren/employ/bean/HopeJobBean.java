/*
 * Holds a job id, its parent_id and a names string.
 */
package com.cyteren.employ.bean;

public class HopeJobBean {
    public int id, parent_id;
    public String names;
}
