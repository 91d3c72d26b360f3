// A job posting of the stand-in backend, kept by its company: online (1), offline (0) or deleted (-1).
package com.cyteren.employ.server;

class Job {
    static final int OFFLINE = 0, ONLINE = 1, DELETED = -1;
    int id;
    Company company;
    int status = ONLINE;
    /** The second-level job type and its category (data.json "jobtypes"); names is the job's title. */
    int typeId, parentId;
    String names;
    int experienceId, minSalary, maxSalary;
    String address, position, detailAddr, bright, description, requirement;
    double lat, lon;
    /** Posted, and last refreshed (which puts the job first again), in ms; the app reads seconds. */
    long beginTime, flushTime;
    /** The day (epoch day) of the last refresh and how many refreshes that day has had. */
    long flushDay;
    int flushes;
    /** How often job seekers opened the job (the detail page counts it): the "hot" sort. */
    int views;
}
