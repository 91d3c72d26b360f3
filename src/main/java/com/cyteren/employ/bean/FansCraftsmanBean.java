/*
 * Holds an account id, an is_focus value, nickname, icon and names.
 */
package com.cyteren.employ.bean;

public class FansCraftsmanBean {
    public int account_id;
    public int is_focus;
    public String nickname, icon, names;
}
