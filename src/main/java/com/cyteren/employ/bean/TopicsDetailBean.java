/*
 * Topic header (name, cover, introduce, useno) with a DynamicBean list.
 */
package com.cyteren.employ.bean;

import java.util.List;

public class TopicsDetailBean {
    public String name, cover, introduce;
    public int useno;
    public List<DynamicBean> list;
}
