/*
 * Company summary: name, logo, status and several integer counters.
 */
package com.cyteren.employ.bean;

public class FirmMyBean {
    public String name, logo;
    public int status, coin, concern_num, collection_num, visitno, resume_num, interview_count, nosuitable;
}
