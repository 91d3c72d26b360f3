/*
 * Holds an id and a user_type integer, nothing else.
 */
package com.cyteren.employ.bean;

public class ResumeIdBean {
    public int id;
    public int user_type;
}
