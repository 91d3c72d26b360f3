/*
 * One dynamic entry: ids, type codes, loved/loveno/shareno, text fields, an image list and
 * add_time.
 */
package com.cyteren.employ.bean;

import java.util.List;

public class DynamicBean {
    public int id, account_id, type, user_type, loved, loveno, shareno;
    public String nickname, name, icon, logo, content, cover, user_type_name;
    public List<String> image;
    public long add_time;
}
