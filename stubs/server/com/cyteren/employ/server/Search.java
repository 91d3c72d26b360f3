// A search the app sent to the stand-in backend (a keyword, with the city it was made in): the hot searches are the
// keywords most users searched. Area "craftsman" is the job seekers' search, "company" the jobs' and companies'.
package com.cyteren.employ.server;

class Search {
    int accountId;
    String area;
    /** "" for the whole country. */
    String city;
    String key;
}
