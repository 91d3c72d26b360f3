/*
 * Serializable bundle of an account id, a social id and a topic, fixed by the constructor and read
 * through getters; being Serializable, it can be put into an Intent or Bundle extra.
 */
package com.cyteren.employ.bean;

import java.io.Serializable;

public class VideoDataBean implements Serializable {
    private int account_id;
    private int social_id;
    private String topic;

    public VideoDataBean(int account_id, int social_id, String topic) {
        this.account_id = account_id;
        this.social_id = social_id;
        this.topic = topic;
    }

    public int getAccount_id() {
        return account_id;
    }

    public int getSocial_id() {
        return social_id;
    }

    public String getTopic() {
        return topic;
    }
}
