/*
 * Holds a single image string with no other state.
 */
package com.cyteren.employ.bean;

public class PictureBean {
    public String image;
}
