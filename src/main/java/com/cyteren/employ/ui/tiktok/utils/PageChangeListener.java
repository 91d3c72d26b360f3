package com.cyteren.employ.ui.tiktok.utils;

/** Page events of a ViewPagerLayoutManager. */
public interface PageChangeListener {
    /** The first page has been laid out. */
    void onInit();

    /** The list came to rest on position; isNext is true when it moved forward to it. */
    void onPageSelected(int position, boolean isNext);

    /** The page at position left the screen; isRelease is true when the list was moving forward. */
    void onPageRelease(boolean isRelease, int position);
}
