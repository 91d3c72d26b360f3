/*
 * Resume fields, with birthday as a string and hope_job as a nested HopeJobBean.
 */
package com.cyteren.employ.bean;

public class ResumeInfoBean {
    public String nickname, icon, birthday, address, hope_city, school, self_evaluation, job_name;
    public int sex, start_work, end_work, hope_salary_min, hope_salary_max, hope_job_id;
    public HopeJobBean hope_job;
}
