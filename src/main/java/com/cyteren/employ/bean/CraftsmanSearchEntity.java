/*
 * Search filters: city, key, hope_job, recommend, page, an age range and a salary range.
 */
package com.cyteren.employ.bean;

public class CraftsmanSearchEntity {
    public String city, key;
    public int hope_job, recommend, page, min_age, max_age, min_salary, max_salary;
}
