/*
 * Pairs a status integer with one ResumeBean and nothing else.
 */
package com.cyteren.employ.bean;

public class MyResumeBean {
    public int status;
    public ResumeBean resume;
}
