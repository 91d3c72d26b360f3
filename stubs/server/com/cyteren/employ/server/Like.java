// A like in the stand-in backend: who liked what (type 1 a post, type 2 a discover article) and when.
package com.cyteren.employ.server;

class Like {
    int accountId;
    int type;
    int itemId;
    /** Seconds. */
    long addTime;
}
