// The job seeker's own resume in the stand-in backend; the cover endpoint serves both roles.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.ok;

class ResumeEndpoints {
    static void register(StandInServer server) {
        // the cover pictures of the session's resume or company: the JSON array of URLs, "" for none
        server.add("POST", "v3/company/covernew", call -> {
            call.account.cover = call.param("cover");
            return ok(null);
        });
    }
}
