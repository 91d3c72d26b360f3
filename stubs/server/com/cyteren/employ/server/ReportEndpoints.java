// Reports of the stand-in backend (ReportActivity): type 1 a job, 2 a company, 3 a person, 4 a post, with the text
// and the pictures' URLs; the backend's people read them through StandInServer.reports().
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

class ReportEndpoints {
    static void register(StandInServer server) {
        server.add("POST", "v1/inform", call -> {
            int type = call.intParam("type");
            String content = CommunityEndpoints.text(call.param("content"));
            if (type < 1 || type > 4) return fail(10001, "举报类型错误");
            if (content.isEmpty()) return fail(10001, "请填写举报内容");
            Report report = new Report();
            report.type = type;
            report.targetId = call.intParam("id");
            report.content = content;
            report.images = CommunityEndpoints.split(call.param("img"));
            call.state.reports.add(report);
            return ok(null);
        });
    }
}
