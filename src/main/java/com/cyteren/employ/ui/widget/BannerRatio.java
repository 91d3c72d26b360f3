package com.cyteren.employ.ui.widget;

/** The width-to-height proportion of an IBanner, e.g. 360 by 205. */
public class BannerRatio {

    public final int width;
    public final int height;

    public BannerRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
