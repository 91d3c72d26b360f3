/*
 * Holds a name, licence number, boss name, phone, city, licence and status value.
 */
package com.cyteren.employ.bean;

public class AuthStatusBean {
    public String name;
    public String license_num;
    public String boss_name;
    public String tel;
    public String in_city;
    public String license;
    public int status;
}
