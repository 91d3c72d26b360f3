/*
 * Job detail: coll and send values around one JobsBean.
 */
package com.cyteren.employ.bean;

public class EnterpriseJobDetailBean {
    public int coll, send;
    public JobsBean jobs;

    /**
     * Job record with ids, salary range, job count, text fields, a long begin_time and lat/lon.
     */
    public static class JobsBean {
        public int id, company_id, experience_id, min_salary, max_salary, jobs_num;
        public String names, name, logo, cover, bright, description, requirement, acp_address, address, position,
                detail_addr, scale, uuid;
        public long begin_time;
        public double lat, lon;
    }
}
