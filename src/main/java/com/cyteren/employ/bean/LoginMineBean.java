/*
 * Account record from login: account id, user type, name, nickname, phone, uuid, unionid and
 * sessionid. The fields are private and have getters only, so callers can read them but not change
 * them through this class.
 */
package com.cyteren.employ.bean;

public class LoginMineBean {
    private int account_id;
    private int user_type;
    private String name;
    private String nickname;
    private String phone;
    private String uuid;
    private String unionid;
    private String sessionid;

    public int getAccount_id() {
        return account_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getSessionid() {
        return sessionid;
    }
}
