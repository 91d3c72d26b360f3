/*
 * Holds a video id with its cover and video strings.
 */
package com.cyteren.employ.bean;

public class VideoBean {
    public int id;
    public String cover;
    public String video;
}
