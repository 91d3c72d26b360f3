/*
 * Video entry: ids, user type, nickname, video, icon, content and cover. loved, loveno and shareno
 * are the only fields with setters.
 */
package com.cyteren.employ.bean;

public class TikTokBean {
    private int id;
    private int account_id;
    private int user_type;
    private int loved;
    private int loveno;
    private int shareno;
    private String nickname;
    private String video;
    private String icon;
    private String content;
    private String cover;

    public int getId() {
        return id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getLoved() {
        return loved;
    }

    /**
     * These setters change loved, loveno and shareno in place on the same object, so any list that
     * holds the object sees the new values without reloading it.
     */
    public void setLoved(int loved) {
        this.loved = loved;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVideo() {
        return video;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public int getLoveno() {
        return loveno;
    }

    public int getShareno() {
        return shareno;
    }

    public void setLoveno(int loveno) {
        this.loveno = loveno;
    }

    public void setShareno(int shareno) {
        this.shareno = shareno;
    }
}
