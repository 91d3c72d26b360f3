/*
 * Resume record: account id, sex, work span, hoped salary range, birthday and text fields.
 */
package com.cyteren.employ.bean;

public class ResumeBean {
    public int account_id, sex, is_hide, start_work, end_work, hope_salary_min, hope_salary_max, birthday;
    public String nickname, icon, names, address, hope_city, school, self_evaluation, mobile, cover;
}
