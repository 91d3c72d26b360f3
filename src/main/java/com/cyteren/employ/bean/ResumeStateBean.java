/*
 * Received resume row: ids and status, salary figures, profile strings, four long timestamps and
 * fromTime text.
 */
package com.cyteren.employ.bean;

public class ResumeStateBean {
    public int id, sendid, account_id, status, sex, experience_id, min_salary, max_salary, hope_salary_min,
            hope_salary_max, birthday;
    public String names, nickname, icon, cover, address;
    public long send_time, look_time, face_time, inappropriate_time;
    public String fromTime;
}
