/*
 * Wraps a list of ShieldBean rows under a data field.
 */
package com.cyteren.employ.bean;

import java.util.List;

public class ShieldResultBean {
    public List<ShieldBean> data;
}
