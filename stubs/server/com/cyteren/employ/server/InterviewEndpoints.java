// Interview invitations in the stand-in backend: a company invites a job seeker for one of its online jobs at a time
// (as FaceInterviewPopup sends it; a few times per job seeker, each told in a notice), the job seeker lists them by
// state and accepts or refuses a pending one.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.ResumeStateBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class InterviewEndpoints {
    /** The invitations a company may send one job seeker (CraftsmanDetailBean.send: the ones left). */
    static final int INVITES = 3;

    static void register(StandInServer server) {
        // accountid: the job seeker; jobid: one of the company's online jobs; time: the interview's, in seconds
        server.add("POST", "v3/invited_interview", call -> {
            Company company = call.state.company(call.account);
            if (company == null) return fail(10001, "不是企业账号");
            Job job = call.state.job(call.intParam("jobid"));
            if (job == null || job.company != company || job.status != Job.ONLINE) return fail(10001, "请选择在线职位");
            Account craftsman = CommunityEndpoints.find(call.state, call.intParam("accountid"));
            if (craftsman == null || craftsman.type != 0) return fail(10001, "该求职者不存在");
            if (invites(call.state, company, craftsman.id) >= INVITES) return fail(10002, "已达邀请次数上限");
            Interview interview = new Interview();
            interview.id = call.state.interviews.size() + 1;
            interview.job = job;
            interview.craftsmanId = craftsman.id;
            interview.faceTime = Long.parseLong(call.param("time"));
            call.state.interviews.add(interview);
            String msg = MessageEndpoints.name(call.account) + "邀请你面试" + job.names;
            Notice.send(call.state, craftsman.id, 2, "面试邀请", msg, call.account.icon);
            return ok(null);
        });
        // status 3 pending, 4 accepted, 5 refused, 6 overdue (pending, its time passed); newest invitation first
        server.add("GET", "v3/my/interview", call -> {
            int status = call.intParam("status");
            List<Interview> mine = new ArrayList<>();
            for (Interview interview : call.state.interviews) {
                if (interview.craftsmanId == call.account.id && status(interview) == status) mine.add(interview);
            }
            mine.sort(Comparator.comparingInt((Interview interview) -> interview.id).reversed());
            List<ResumeStateBean> rows = new ArrayList<>();
            for (Interview interview : CommunityEndpoints.page(mine, call)) {
                ResumeStateBean row = JobPageEndpoints.row(interview.job);
                row.sendid = interview.id;
                row.status = status(interview) - 3;
                row.face_time = interview.faceTime;
                rows.add(row);
            }
            return ok(rows);
        });
        server.add("GET", "v3/accept_interview", call -> answer(call, Interview.ACCEPTED));
        server.add("GET", "v3/refuse_interview", call -> answer(call, Interview.REFUSED));
    }

    /** The invitations the company sent the job seeker. */
    static int invites(State state, Company company, int craftsmanId) {
        int count = 0;
        for (Interview interview : state.interviews) {
            if (interview.job.company == company && interview.craftsmanId == craftsmanId) count++;
        }
        return count;
    }

    static int status(Interview interview) {
        return interview.overdue() ? 6 : interview.state + 3;
    }

    /** The job seeker's answer to a pending invitation (resume_id); 10004 once the job is offline or the time passed. */
    private static BaseResult<?> answer(Call call, int state) {
        int id = call.intParam("resume_id");
        for (Interview interview : call.state.interviews) {
            if (interview.id != id || interview.craftsmanId != call.account.id) continue;
            if (interview.state != Interview.PENDING) return fail(10001, "已回复过该邀请");
            if (interview.overdue() || interview.job.status != Job.ONLINE) return fail(10004, "该职位已过期");
            interview.state = state;
            return ok(null);
        }
        return fail(10001, "没有该邀请");
    }
}
