/*
 * Holds account id, sex, hoped salary range, birthday, nickname, names and cover.
 */
package com.cyteren.employ.bean;

public class CraftsManBean {
    public int account_id, sex, hope_salary_min, hope_salary_max, birthday;
    public String nickname, names, cover;
}
