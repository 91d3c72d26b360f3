// A community post ("dynamic") in the stand-in backend: text with up to 9 pictures (type 1) or a video with its cover
// picture (type 2). A deleted post is kept, marked, so that a tap on it can be told "deleted".
package com.cyteren.employ.server;

import java.util.ArrayList;
import java.util.List;

class Post {
    int id;
    int accountId;
    int type;
    String content;
    List<String> images = new ArrayList<>();
    String video;
    String cover;
    /** Seconds, as the app's beans read it. */
    long addTime;
    int shareno;
    boolean deleted;
}
