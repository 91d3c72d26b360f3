/*
 * Holds an account id, logo, name, position, scale and a jobs count.
 */
package com.cyteren.employ.bean;

public class ConcernBean {
    public int account_id;
    public String logo;
    public String name;
    public String position;
    public String scale;
    public int jobs_num;
}
