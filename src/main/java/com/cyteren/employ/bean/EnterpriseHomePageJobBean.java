/*
 * Holds a certify value and an ArrayList of EnterpriseJobBean rows.
 */
package com.cyteren.employ.bean;

import java.util.ArrayList;

public class EnterpriseHomePageJobBean {
    public int certify;
    public ArrayList<EnterpriseJobBean> job;
}
