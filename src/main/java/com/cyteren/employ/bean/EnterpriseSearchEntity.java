/*
 * Search filters: city, key, exper, hope_job, recommend, page and a salary range.
 */
package com.cyteren.employ.bean;

public class EnterpriseSearchEntity {
    public String city, key;
    public int exper, hope_job, recommend, page, min_salary, max_salary;
}
