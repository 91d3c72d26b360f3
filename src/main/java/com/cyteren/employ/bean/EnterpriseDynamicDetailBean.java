/*
 * Header fields (logo, name, account id, coll) with a DynamicBean list.
 */
package com.cyteren.employ.bean;

import java.util.List;

public class EnterpriseDynamicDetailBean {
    public String logo, name;
    public int account_id, coll;
    public List<DynamicBean> list;
}
