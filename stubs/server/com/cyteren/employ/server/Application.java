// A job seeker's application to a job (投递) in the stand-in backend, which the job's company finds among its
// received resumes.
package com.cyteren.employ.server;

class Application {
    static final int NEW = 0, VIEWED = 1, IMPROPER = 2;
    int id;
    Job job;
    int craftsmanId;
    /** Sent, in ms. */
    long sendTime;
    /** NEW until the company opens the resume, then VIEWED, or IMPROPER once the company marks it not suitable. */
    int state = NEW;
    /** Marked not suitable, in ms. */
    long improperTime;
    /** The company paid 美贝 to open the resume (v3/received_resumes_buy). */
    boolean bought;
}
