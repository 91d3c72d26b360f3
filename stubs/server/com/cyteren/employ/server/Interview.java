// An interview invitation of the stand-in backend: a company invites a job seeker to an interview for one of its jobs
// at a time; the job seeker accepts or refuses it. A pending invitation whose time has passed is overdue.
package com.cyteren.employ.server;

class Interview {
    static final int PENDING = 0, ACCEPTED = 1, REFUSED = 2;
    int id;
    Job job;
    int craftsmanId;
    /** The interview's time, in seconds. */
    long faceTime;
    int state = PENDING;

    boolean overdue() {
        return state == PENDING && faceTime < System.currentTimeMillis() / 1000;
    }
}
