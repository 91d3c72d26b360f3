/*
 * Holds an account id with name, cover, address and scale strings.
 */
package com.cyteren.employ.bean;

public class EnterpriseBean {
    public int account_id;
    public String name, cover, address, scale;
}
