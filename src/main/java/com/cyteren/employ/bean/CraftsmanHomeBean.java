/*
 * Holds a certify value and an ArrayList of CraftsManBean resume rows.
 */
package com.cyteren.employ.bean;

import java.util.ArrayList;

public class CraftsmanHomeBean {
    public int certify;
    public ArrayList<CraftsManBean> resume;
}
