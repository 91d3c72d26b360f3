/*
 * Wraps a single CompanyInfoBean under the company field, nothing else.
 */
package com.cyteren.employ.bean;

public class CompanyBaseInfoBean {
    public CompanyInfoBean company;
}
