/*
 * Pairs a job category id with its names string.
 */
package com.cyteren.employ.bean;

public class JobCateBean {
    public int id;
    public String names;

    public JobCateBean(int id, String names) {
        this.id = id;
        this.names = names;
    }
}
