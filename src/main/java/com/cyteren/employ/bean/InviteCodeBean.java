/*
 * Holds a single integer field, is_remind, with no other state.
 */
package com.cyteren.employ.bean;

public class InviteCodeBean {
    public int is_remind;
}
