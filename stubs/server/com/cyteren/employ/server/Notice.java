// A system notice of the stand-in backend to one account, with the fields of the app's SystemMessageBean.
package com.cyteren.employ.server;

class Notice {
    int id;
    /** The account it goes to. */
    int accountId;
    int type;
    /** Not 0 while unread. */
    int status;
    int unread_count;
    String title;
    String msg;
    String logo;
    /** Seconds. */
    long add_time;
}
