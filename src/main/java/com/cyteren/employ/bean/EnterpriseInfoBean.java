/*
 * Pairs a status integer with a CompanyInfoBean profile and nothing else.
 */
package com.cyteren.employ.bean;

public class EnterpriseInfoBean {
    public int status;
    public CompanyInfoBean company;
}
