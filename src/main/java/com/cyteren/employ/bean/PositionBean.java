/*
 * Ids, salary range, flush_count, free_count, three strings and two long times.
 */
package com.cyteren.employ.bean;

public class PositionBean {
    public int id, experience_id, min_salary, max_salary, flush_count, free_count;
    public String names, address, bright;
    public long flush_time, begin_time;
}
