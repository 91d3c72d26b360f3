/*
 * Company detail: a coll value, the company profile and an ArrayList of its jobs.
 */
package com.cyteren.employ.bean;

import java.util.ArrayList;

public class EnterpriseDetailBean {
    public int coll;
    public CompanyBean company;
    public ArrayList<EnterpriseJobBean> job;

    // same JSON shape as CompanyInfoBean
    public static class CompanyBean extends CompanyInfoBean {
    }
}
