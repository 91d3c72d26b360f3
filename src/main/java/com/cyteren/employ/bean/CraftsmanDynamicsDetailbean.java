/*
 * Header fields (nickname, icon, sex, coll, account id) with a DynamicBean list.
 */
package com.cyteren.employ.bean;

import java.util.List;

public class CraftsmanDynamicsDetailbean {
    public String nickname, icon;
    public int sex, coll, account_id;
    public List<DynamicBean> list;
}
