// A job seeker's resume in the stand-in backend, as MyResumeBaseInfoActivity saves it. The nickname and avatar are
// the account's (Account.nickname, Account.icon), which others see on posts and in chats too.
package com.cyteren.employ.server;

class Resume {
    final int accountId;
    /** Saved once through the form: until then the resume is incomplete (status 8). */
    boolean saved;
    String birthday = "", address = "", hopeCity = "", school = "", selfEvaluation = "";
    /** 2 while unset, 1 man, 0 woman, as the form sends it. */
    int sex = 2;
    /** Work period in seconds; 1 and 1 for a fresh graduate. */
    int startWork, endWork;
    /** A second-level job type, or -1 with the job seeker's own jobName. */
    int hopeJobId;
    String jobName = "";
    int salaryMin, salaryMax;
    int isHide;
    /** Last refresh (ms), and how many refreshes were made on refreshDay. */
    long refreshedAt;
    long refreshDay;
    int refreshesToday;
    /** How often enterprises opened the resume (the detail page counts it): the "hot" sort. */
    int views;

    Resume(int accountId) {
        this.accountId = accountId;
    }
}
