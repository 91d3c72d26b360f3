/*
 * Serializable place record: company name, title, snippet and a lat/lon coordinate pair.
 */
package com.cyteren.employ.bean;

import java.io.Serializable;

public class AddressEntity implements Serializable {
    public String companyName;
    public String title;
    public String snippet;
    public double lat;
    public double lon;
}
