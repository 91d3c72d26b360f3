/*
 * Job form data: ids, status, salary range, text fields and a lat/lon pair.
 */
package com.cyteren.employ.bean;

public class JobSendBean {
    public int id, status, parent_id, type_id, experience_id, min_salary, max_salary;
    public String names, type_name, position, address, detail_addr, bright, description, requirement;
    public double lat, lon;
}
