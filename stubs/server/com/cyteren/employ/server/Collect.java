// A favourite or follow in the stand-in backend: an account collects a person (type 0), a job (1) or a company (2).
// A person or company collected is followed, and the collected one has the collector as a fan.
package com.cyteren.employ.server;

class Collect {
    static final int PERSON = 0, JOB = 1, COMPANY = 2;
    int id;
    /** The account that collects. */
    int accountId;
    int type;
    /** The account id of the person or company, or the job id. */
    int targetId;
}
