/*
 * Company profile strings (name, logo, tel, scale, addresses, introduce, cover) plus a lat/lon
 * coordinate pair.
 */
package com.cyteren.employ.bean;

public class CompanyInfoBean {
    public String name;
    public String logo;
    public String tel;
    public String scale;
    public String position;
    public String address;
    public String detail_addr;
    public String introduce;
    public String cover;
    public double lat;
    public double lon;
}
