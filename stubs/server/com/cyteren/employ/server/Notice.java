// A system notice of the stand-in backend to one account, with the fields of the app's SystemMessageBean. The
// backend's side effects make them through Notice.send.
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

    /**
     * A notice of the type to the account (the types SystemMessageFragment routes: 1 resume viewed, 2 and 4
     * interview, 3 not suitable, 5 resume received, 6/7 authentication approved/refused, 10/11 the resubmission
     * approved/refused, 12 like, 13 follow ...). The account keeps one notice a type: a later one brings it up to date,
     * unread, counts one more unread and comes first.
     */
    static Notice send(State state, int accountId, int type, String title, String msg, String logo) {
        Notice notice = null;
        for (Notice kept : state.notices) {
            if (kept.accountId == accountId && kept.type == type) notice = kept;
        }
        if (notice == null) {
            notice = new Notice();
            notice.id = state.notices.stream().mapToInt(n -> n.id).max().orElse(0) + 1;
            notice.accountId = accountId;
            notice.type = type;
        }
        state.notices.remove(notice);
        state.notices.add(notice);
        notice.status = 1;
        notice.unread_count = notice.unread_count + 1;
        notice.title = title;
        notice.msg = msg;
        notice.logo = logo == null ? "" : logo;
        notice.add_time = System.currentTimeMillis() / 1000;
        return notice;
    }
}
