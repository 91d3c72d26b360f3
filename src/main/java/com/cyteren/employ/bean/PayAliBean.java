/*
 * Holds one order string, readable only through getOrder.
 */
package com.cyteren.employ.bean;

public class PayAliBean {
    private String order;

    public String getOrder() {
        return order;
    }
}
