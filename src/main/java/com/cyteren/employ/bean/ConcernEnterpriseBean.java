/*
 * Holds an account id with name, logo and address strings.
 */
package com.cyteren.employ.bean;

public class ConcernEnterpriseBean {
    public int account_id;
    public String name, logo, address;
}
