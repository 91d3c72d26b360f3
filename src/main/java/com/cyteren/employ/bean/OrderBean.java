/*
 * Order row; the constructor fills type and time, and the other fields stay at their defaults.
 */
package com.cyteren.employ.bean;

public class OrderBean {
    public int type, pay_type;
    public String time, order_type, pay_time, fee;

    public OrderBean(int type, String time) {
        this.type = type;
        this.time = time;
    }
}
