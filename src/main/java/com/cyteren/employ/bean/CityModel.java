/*
 * Groups an ArrayList of City records under one chapter string.
 */
package com.cyteren.employ.bean;

import com.cyteren.employ.dao.address.City;

import java.util.ArrayList;

public class CityModel {
    public String chapter;
    public ArrayList<City> cities;
}
