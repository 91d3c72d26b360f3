/*
 * Payment request fields (appid, partnerid, prepayid, noncestr, sign, package, timestamp), all
 * private and read only through getters.
 */
package com.cyteren.employ.bean;

import com.google.gson.annotations.SerializedName;

public class PayWeChatBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String sign;
    /**
     * Java cannot name a field package, since it is a reserved word, so SerializedName maps the
     * JSON key "package" onto mPackage.
     */
    @SerializedName("package")
    private String mPackage;
    private long timestamp;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getSign() {
        return sign;
    }

    public String getmPackage() {
        return mPackage;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
