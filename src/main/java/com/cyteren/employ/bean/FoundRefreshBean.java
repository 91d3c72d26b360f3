/*
 * Ties a list position and a page index to one RefreshBean, all set in the constructor.
 */
package com.cyteren.employ.bean;

public class FoundRefreshBean {
    public int position, pageIndex;
    public RefreshBean refreshBean;

    public FoundRefreshBean(int position, int pageIndex, RefreshBean refreshBean) {
        this.position = position;
        this.pageIndex = pageIndex;
        this.refreshBean = refreshBean;
    }
}
