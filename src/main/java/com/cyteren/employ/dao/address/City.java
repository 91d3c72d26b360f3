/*
 * Holds one row of mc_city: the city id and name, an int hot value, capLetter, and float lat and
 * lon. These are stored in columns id, name, hot, capletter, lat and lon, as declared in
 * CityDao.Properties.
 */
package com.cyteren.employ.dao.address;

/**
 * Entity mapped to table "mc_city".
 */
public class City {

    /**
     * Null until the row is saved or read; CityDao treats a null value as having no key.
     */
    private Long cityId;
    private String cityName;
    /**
     * hot, lat and lon are primitives, so they are never null and stay 0 when the object is built
     * with the two-argument constructor.
     */
    private int hot;
    private String capLetter;
    private float lat;
    private float lon;

    public City() {
    }

    public City(Long cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public City(Long cityId, String cityName, int hot, String capLetter, float lat, float lon) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.hot = hot;
        this.capLetter = capLetter;
        this.lat = lat;
        this.lon = lon;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCapLetter(String capLetter) {
        this.capLetter = capLetter;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public int getHot() {
        return hot;
    }

    public String getCapLetter() {
        return capLetter;
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

}
