/*
 * Row data for a list item: an image int, a title and a message, set once in the constructor and
 * exposed through getters only.
 */
package com.cyteren.employ.bean;

public class MyAdapterBean {
    private int image;
    private String title;
    private String message;

    public MyAdapterBean(int image, String title, String message) {
        this.image = image;
        this.title = title;
        this.message = message;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
