/*
 * Holds an account id, an is_focus value, name, logo and address.
 */
package com.cyteren.employ.bean;

public class FansEnterpriseBean {
    public int account_id;
    public int is_focus;
    public String name, logo, address;
}
