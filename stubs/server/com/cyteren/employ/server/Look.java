// A company's look at a job seeker's resume in the stand-in backend (the resume's page opened by an enterprise),
// which the job seeker finds in "who viewed me". One record a company and job seeker: a later look updates it.
package com.cyteren.employ.server;

class Look {
    int companyId;
    int craftsmanId;
    /** The job the look came through (the application's, when opened from the received resumes), or null. */
    Job job;
    /** Seconds. */
    long lookTime;
}
