/*
 * Holds a single integer field, status, with no other state.
 */
package com.cyteren.employ.bean;

public class LoginCheckBean {
    public int status;
}
