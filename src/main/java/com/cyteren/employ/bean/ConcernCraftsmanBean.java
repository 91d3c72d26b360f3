/*
 * Holds an account id with nickname, icon and names strings.
 */
package com.cyteren.employ.bean;

public class ConcernCraftsmanBean {
    public int account_id;
    public String nickname, icon, names;
}
