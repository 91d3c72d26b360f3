/*
 * Groups a list of OrderBean rows under one date string.
 */
package com.cyteren.employ.bean;

import java.util.List;

public class MyOrderBean {
    public String date;
    public List<OrderBean> list;
}
