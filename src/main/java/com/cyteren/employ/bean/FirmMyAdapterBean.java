/*
 * A MyAdapterBean with one extra color int, returned by getColor.
 */
package com.cyteren.employ.bean;

public class FirmMyAdapterBean extends MyAdapterBean {
    private int color;

    public FirmMyAdapterBean(int image, String title, String message, int color) {
        super(image, title, message);
        this.color = color;
    }

    /**
     * Without a color argument, color keeps its default of zero.
     */
    public FirmMyAdapterBean(int image, String title, String message) {
        super(image, title, message);
    }

    public int getColor() {
        return color;
    }
}
