/*
 * Pairs a ResumeBean with coll and send values and a uuid.
 */
package com.cyteren.employ.bean;

public class CraftsmanDetailBean {
    public int coll;
    public int send;
    public String uuid;
    public ResumeBean resume;
}
