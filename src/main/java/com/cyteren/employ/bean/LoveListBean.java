/*
 * Holds ids, a salary range, four strings and a long send_time.
 */
package com.cyteren.employ.bean;

public class LoveListBean {
    public int id, experience_id, min_salary, max_salary;
    public String names, name, position, bright;
    public long send_time;
}
