// A job seeker as others meet them in the stand-in backend: the resume's page (an enterprise's look is counted, kept
// for "who viewed me" and told in a notice), the checks before contacting or inviting them and before chatting with a
// job's publisher, the company's received resumes (opened for 5 美贝 or as VIP) and its mark "not suitable", and the
// lists of both sides that come of it. Lists are newest first; "page" is the number of rows the app already shows.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CheckBean;
import com.cyteren.employ.bean.CraftsmanDetailBean;
import com.cyteren.employ.bean.ReceiveResumeBean;
import com.cyteren.employ.bean.ResumeBean;
import com.cyteren.employ.bean.ResumeStateBean;
import com.cyteren.employ.bean.StatusBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PersonEndpoints {
    /** What opening a received resume costs, as the app's dialog states it ("使用5美贝查看对方简历"). */
    static final int RESUME_COINS = 5;
    /** The applications last marked not suitable first. */
    private static final Comparator<Application> NEWEST_IMPROPER =
            Comparator.comparingLong((Application a) -> a.improperTime).thenComparingInt(a -> a.id).reversed();

    static void register(StandInServer server) {
        // 10004 when the job seeker shielded the asking company, 10005 when the resume is hidden; an enterprise's look
        // (act=see_resume with send_id: through its received resume, which it then has viewed) is counted and told
        server.add("GET", "v3/craftsman/personnew", call -> {
            Account person = CommunityEndpoints.find(call.state, call.intParam("id"));
            if (person == null || person.type != 0) return fail(10001, "该求职者不存在");
            Resume resume = call.state.resume(person.id);
            Company company = call.state.company(call.account);
            if (person != call.account) {
                if (company != null && call.state.shielded(person.id, company.account.id)) {
                    return fail(10004, "该求职者已屏蔽您");
                }
                if (resume.isHide == 1) return fail(10005, "该求职者已隐藏简历");
            }
            CraftsmanDetailBean detail = new CraftsmanDetailBean();
            detail.coll = call.state.collect(call.account.id, Collect.PERSON, person.id) == null ? 0 : 1;
            detail.uuid = person.uuid;
            detail.resume = ResumeEndpoints.resumeBean(server, person, resume);
            if (company != null) {
                int invited = InterviewEndpoints.invites(call.state, company, person.id);
                detail.send = Math.max(0, InterviewEndpoints.INVITES - invited);
                Application application = "see_resume".equals(call.param("act"))
                        ? application(call.state, company, call.intParam("send_id", -1)) : null;
                boolean open = application != null && (application.bought || call.account.isVip());
                if (open && application.state == Application.NEW) application.state = Application.VIEWED;
                look(call.state, company, person, application == null ? null : application.job);
                resume.views++;
            }
            return ok(detail);
        });
        // before a job seeker (personchecknew) or an enterprise (sendchecknew) phones or chats with the person (id)
        server.add("GET", "v3/craftsman/personchecknew", call -> check(call, contact(call)));
        server.add("GET", "v3/company/sendchecknew", call -> check(call, contact(call)));
        // before an enterprise invites the person: its authentication (1 none, 2 pending), 8 without an online job
        server.add("GET", "v3/craftsman/facecheck", call -> {
            Company company = call.state.company(call.account);
            if (company == null) return fail(10001, "不是企业账号");
            if (!company.authenticated()) return check(call, company.authStatus == 3 ? 2 : 1);
            return check(call, CompanyPageEndpoints.online(call.state, company).isEmpty() ? 8 : 3);
        });
        // before an enterprise chats with a job's publisher: its authentication as its status (0 none, 2 refused,
        // 3 pending), 8 as VIP, 11 unlocked before, 9 with 美贝 enough to unlock it, 10 without
        server.add("GET", "v3/com_talk_vali", call -> {
            Company company = call.state.company(call.account);
            if (company == null) return fail(10001, "不是企业账号");
            Job job = call.state.job(call.intParam("job_id"));
            if (job == null || job.status == Job.DELETED) return fail(10003, "职位已删除");
            StatusBean check = new StatusBean();
            if (!company.authenticated()) check.status = company.authStatus;
            else if (call.account.isVip()) check.status = 8;
            else if (CompanyPageEndpoints.paid(call.state, call.account, job.company.account.id)) check.status = 11;
            else check.status = call.account.coins >= CompanyPageEndpoints.CONTACT_COINS ? 9 : 10;
            return ok(check);
        });

        // the resumes sent to the company's jobs, less the ones marked not suitable; no_view=1 the unviewed only
        // (status 1, viewed ones 2)
        server.add("GET", "v3/company/getresume", call -> {
            Company company = call.state.company(call.account);
            if (company == null) return fail(10001, "不是企业账号");
            boolean unviewed = call.intParam("no_view", 0) == 1;
            List<Application> received = new ArrayList<>();
            for (Application application : call.state.applications) {
                if (application.job.company == company && application.state != Application.IMPROPER
                        && (!unviewed || application.state == Application.NEW)) received.add(application);
            }
            received.sort(Comparator.comparingLong((Application a) -> a.sendTime).thenComparingInt(a -> a.id)
                    .reversed());
            ReceiveResumeBean page = new ReceiveResumeBean();
            page.resume = new ArrayList<>();
            for (Application application : CommunityEndpoints.page(received, call)) {
                ResumeStateBean row = person(server, call.state, application.craftsmanId, application.job);
                row.id = application.id;
                row.status = application.state == Application.NEW ? 1 : 2;
                row.send_time = application.sendTime / 1000;
                page.resume.add(row);
            }
            return ok(page);
        });
        // may the company open the received resume (resume_id: the application): 1 opened before, 4 as VIP, 2 with
        // 美贝 enough to open it, 3 without
        server.add("GET", "v3/mycompany/seeresumecheck", call -> {
            Application application = received(call, "resume_id");
            if (application == null) return fail(10001, "没有该简历");
            StatusBean check = new StatusBean();
            if (application.bought || application.state == Application.VIEWED) check.status = 1;
            else if (call.account.isVip()) check.status = 4;
            else check.status = call.account.coins >= RESUME_COINS ? 2 : 3;
            return ok(check);
        });
        // opens the received resume for its price; 10004 when 美贝 are short, 10005 when it is open already
        server.add("POST", "v3/received_resumes_buy", call -> {
            Application application = received(call, "resume_id");
            if (application == null) return fail(10001, "没有该简历");
            if (application.bought || application.state == Application.VIEWED) return fail(10005, "已查看过该简历");
            if (call.intParam("coinno") != RESUME_COINS) return fail(10003, "价格错误");
            if (call.account.coins < RESUME_COINS) return fail(10004, "美贝不足");
            call.account.coins -= RESUME_COINS;
            application.bought = true;
            return ok(null);
        });
        // the company marks a received resume (id: the application) not suitable, told to the job seeker
        server.add("POST", "v3/company/improper", call -> {
            Application application = received(call, "id");
            if (application == null) return fail(10001, "没有该简历");
            if (application.state == Application.IMPROPER) return fail(10002, "已设置为不合适");
            application.state = Application.IMPROPER;
            application.improperTime = System.currentTimeMillis();
            String msg = MessageEndpoints.name(call.account) + "认为你不适合" + application.job.names + "职位";
            Notice.send(call.state, application.craftsmanId, 3, "不合适", msg, call.account.icon);
            return ok(null);
        });
        // the company's invitations by state (type 3 pending, 4 accepted, 5 refused, 6 overdue), 7 the resumes it
        // marked not suitable; each row the job seeker (id) and the job
        server.add("GET", "v3/company/inviteeesume", call -> {
            Company company = call.state.company(call.account);
            if (company == null) return fail(10001, "不是企业账号");
            int type = call.intParam("type");
            List<ResumeStateBean> rows = new ArrayList<>();
            if (type == 7) {
                List<Application> improper = new ArrayList<>();
                for (Application application : call.state.applications) {
                    if (application.job.company == company && application.state == Application.IMPROPER) {
                        improper.add(application);
                    }
                }
                improper.sort(NEWEST_IMPROPER);
                for (Application application : CommunityEndpoints.page(improper, call)) {
                    ResumeStateBean row = person(server, call.state, application.craftsmanId, application.job);
                    row.sendid = application.id;
                    row.inappropriate_time = application.improperTime / 1000;
                    rows.add(row);
                }
                return ok(rows);
            }
            List<Interview> sent = new ArrayList<>();
            for (Interview interview : call.state.interviews) {
                if (interview.job.company == company && InterviewEndpoints.status(interview) == type) {
                    sent.add(interview);
                }
            }
            sent.sort(Comparator.comparingInt((Interview interview) -> interview.id).reversed());
            for (Interview interview : CommunityEndpoints.page(sent, call)) {
                ResumeStateBean row = person(server, call.state, interview.craftsmanId, interview.job);
                row.sendid = interview.id;
                row.face_time = interview.faceTime;
                rows.add(row);
            }
            return ok(rows);
        });

        // the job seeker's "who viewed me": each company's latest look, with the job it came through (else the
        // company's newest online job, else the company alone)
        server.add("GET", "v3/my/looked", call -> {
            List<Look> mine = new ArrayList<>();
            for (Look look : call.state.looks) {
                if (look.craftsmanId == call.account.id) mine.add(0, look);
            }
            List<ResumeStateBean> rows = new ArrayList<>();
            for (Look look : CommunityEndpoints.page(mine, call)) {
                Company company = call.state.company(call.state.account(look.companyId));
                List<Job> online = CompanyPageEndpoints.online(call.state, company);
                Job job = look.job != null ? look.job : online.isEmpty() ? null : online.get(0);
                ResumeStateBean row;
                if (job != null) {
                    row = JobPageEndpoints.row(job);
                } else {
                    row = new ResumeStateBean();
                    row.names = company.account.name;
                    row.address = company.address;
                    row.cover = JobPageEndpoints.picture(company.account);
                }
                row.look_time = look.lookTime;
                rows.add(row);
            }
            return ok(rows);
        });
        // the job seeker's applications that their companies marked not suitable
        server.add("GET", "v3/my/unsuit", call -> {
            List<Application> mine = new ArrayList<>();
            for (Application application : call.state.applications) {
                if (application.craftsmanId == call.account.id && application.state == Application.IMPROPER) {
                    mine.add(application);
                }
            }
            mine.sort(NEWEST_IMPROPER);
            List<ResumeStateBean> rows = new ArrayList<>();
            for (Application application : CommunityEndpoints.page(mine, call)) {
                ResumeStateBean row = JobPageEndpoints.row(application.job);
                row.sendid = application.id;
                row.inappropriate_time = application.improperTime / 1000;
                rows.add(row);
            }
            return ok(rows);
        });
    }

    private static BaseResult<?> check(Call call, int key) {
        CheckBean check = new CheckBean();
        check.key = key;
        return ok(check);
    }

    /**
     * What stands between the session's account and the phone and chat of the person (id): an enterprise's
     * authentication (1 none, 2 pending), a job seeker's own resume (8 hidden, 9 incomplete); then 3 as VIP, 6 unlocked
     * before, 4 with 美贝 enough to unlock it, 5 without.
     */
    private static int contact(Call call) {
        State state = call.state;
        Account account = call.account;
        Company company = state.company(account);
        if (company != null && !company.authenticated()) return company.authStatus == 3 ? 2 : 1;
        if (company == null && state.resume(account.id).isHide == 1) return 8;
        if (company == null && !state.resume(account.id).saved) return 9;
        if (account.isVip()) return 3;
        if (CompanyPageEndpoints.paid(state, account, call.intParam("id"))) return 6;
        return account.coins >= CompanyPageEndpoints.CONTACT_COINS ? 4 : 5;
    }

    /** The session's company's received application with the id the parameter names, or null. */
    private static Application received(Call call, String param) {
        return application(call.state, call.state.company(call.account), call.intParam(param));
    }

    /** The company's received application with this id, or null. */
    private static Application application(State state, Company company, int id) {
        for (Application application : state.applications) {
            if (application.id == id && company != null && application.job.company == company) return application;
        }
        return null;
    }

    /** The company's look at the person's resume, kept once a company and person, the latest last. */
    private static void look(State state, Company company, Account person, Job job) {
        Look look = null;
        for (Look kept : state.looks) {
            if (kept.companyId == company.account.id && kept.craftsmanId == person.id) look = kept;
        }
        if (look == null) {
            look = new Look();
            look.companyId = company.account.id;
            look.craftsmanId = person.id;
        }
        state.looks.remove(look);
        state.looks.add(look);
        if (job != null) look.job = job;
        look.lookTime = System.currentTimeMillis() / 1000;
        String msg = MessageEndpoints.name(company.account) + "查看了你的简历";
        Notice.send(state, person.id, 1, "谁看过我", msg, company.account.icon);
    }

    /** The job seeker as the company's lists show them (id: the job seeker), with the job they are listed for. */
    private static ResumeStateBean person(StandInServer server, State state, int craftsmanId, Job job) {
        Account account = state.account(craftsmanId);
        ResumeBean resume = ResumeEndpoints.resumeBean(server, account, state.resume(craftsmanId));
        ResumeStateBean row = new ResumeStateBean();
        row.id = row.account_id = account.id;
        row.nickname = resume.nickname;
        row.icon = resume.icon;
        row.sex = resume.sex;
        row.birthday = resume.birthday;
        row.hope_salary_min = resume.hope_salary_min;
        row.hope_salary_max = resume.hope_salary_max;
        row.names = job.names;
        return row;
    }
}
