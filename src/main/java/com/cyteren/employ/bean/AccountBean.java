/*
 * Holds a title, price and get value; the title-only constructor leaves price and get at zero.
 */
package com.cyteren.employ.bean;

public class AccountBean {
    public String title;
    public int price;
    public int get;

    public AccountBean(String title, int price, int get) {
        this.title = title;
        this.price = price;
        this.get = get;
    }

    public AccountBean(String title) {
        this.title = title;
    }
}
