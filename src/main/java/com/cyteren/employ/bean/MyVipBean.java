/*
 * Menu entry with text, an image id and a type int, all fixed by the constructor and only read
 * through getters.
 */
package com.cyteren.employ.bean;

public class MyVipBean {
    private String text;
    private int imageId;
    private int type;

    public MyVipBean(String text, int imageId, int type) {
        this.text = text;
        this.imageId = imageId;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getImageId() {
        return imageId;
    }

    public int getType() {
        return type;
    }
}
