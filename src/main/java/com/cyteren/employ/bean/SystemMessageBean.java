/*
 * System message record: id, type, status, unread count, title, msg, logo and a long add_time.
 * Only status has a setter, so a caller can change it in place while all the other fields stay as
 * they were filled.
 */
package com.cyteren.employ.bean;

public class SystemMessageBean {
    private int id;
    private int type;
    private int status;
    private int unread_count;
    private String title;
    private String msg;
    private String logo;
    private long add_time;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getLogo() {
        return logo;
    }

    public long getAdd_time() {
        return add_time;
    }
}
