// An account of the stand-in backend: one phone number, one role (0 job seeker, 1 enterprise), fixed at first login.
package com.cyteren.employ.server;

class Account {
    int id;
    int type;
    String phone;
    String uuid;
    String name;
    String nickname;
    String unionid;
    /** The picture others see: the job seeker's avatar or the company's logo. */
    String icon;
    /** The cover pictures (the resume's or the company's), as the JSON array of URLs the app sends. */
    String cover;
    /** 美贝 (coins) and the end of VIP (ms); every account starts at none, and only purchases or test code add them. */
    int coins;
    long vipUntil;
    /** The account whose invite code this one entered (0: none yet). */
    int inviter;
    /** The old number was verified by SMS code (v1/changenumber), so the number may be changed once. */
    boolean phoneVerified;

    boolean isVip() {
        return vipUntil > System.currentTimeMillis();
    }
}
