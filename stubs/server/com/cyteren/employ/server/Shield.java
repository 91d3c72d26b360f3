// A company that a job seeker shielded in the stand-in backend: the company no longer finds the job seeker.
package com.cyteren.employ.server;

class Shield {
    int id;
    int craftsmanId;
    int companyId;
}
