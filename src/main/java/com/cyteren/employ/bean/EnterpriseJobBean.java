/*
 * One job row: ids, experience id, salary range, names, cover, logo and address.
 */
package com.cyteren.employ.bean;

public class EnterpriseJobBean {
    public int id, job_id, experience_id, min_salary, max_salary;
    public String name, names, com_name, job_name, cover, logo, address;
}
