/*
 * Holds type and account values, name, logo, content, cover and images.
 */
package com.cyteren.employ.bean;

import java.util.List;

public class MessageLoveBean {
    public int type, user_account_id, user_type, add_time;
    public String name, logo, content, cover;
    public List<String> image;
}
