// A job as job seekers meet it in the stand-in backend: the job page, the check before applying or chatting, the
// application itself (投递), which the job's company then finds among its received resumes and in a notice, and the
// job seeker's list of applications. Lists are newest first; "page" is the number of rows the app already shows.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.CheckBean;
import com.cyteren.employ.bean.EnterpriseJobDetailBean;
import com.cyteren.employ.bean.ResumeStateBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class JobPageEndpoints {
    /** The check's answers: go ahead, the resume incomplete, the company shielded, the resume hidden. */
    static final int CHECK_OK = 1, CHECK_INCOMPLETE = 3, CHECK_SHIELDED = 5, CHECK_HIDDEN = 8;

    static void register(StandInServer server) {
        // the job page: 10003 when the job was deleted, 10004 when it is offline
        server.add("GET", "v3/company/jobdetailnew", call -> {
            Job job = call.state.job(call.intParam("id"));
            if (job == null || job.status == Job.DELETED) return fail(10003, "职位已删除");
            if (job.status == Job.OFFLINE) return fail(10004, "该职位已下架");
            Company company = job.company;
            // another's look counts for the jobs' "hot" sort
            if (company.account != call.account) job.views++;
            EnterpriseJobDetailBean detail = new EnterpriseJobDetailBean();
            detail.coll = call.state.collect(call.account.id, Collect.JOB, job.id) == null ? 0 : 1;
            detail.send = application(call.state, call.account.id, job) == null ? 0 : 1;
            EnterpriseJobDetailBean.JobsBean bean = detail.jobs = new EnterpriseJobDetailBean.JobsBean();
            bean.id = job.id;
            bean.company_id = company.account.id;
            bean.uuid = company.account.uuid;
            bean.name = company.account.name;
            bean.logo = ResumeEndpoints.text(company.account.icon);
            bean.cover = ResumeEndpoints.text(company.account.cover);
            bean.scale = company.scale;
            bean.jobs_num = CompanyPageEndpoints.online(call.state, company).size();
            bean.names = job.names;
            bean.experience_id = job.experienceId;
            bean.min_salary = job.minSalary;
            bean.max_salary = job.maxSalary;
            bean.bright = job.bright;
            bean.description = job.description;
            bean.requirement = job.requirement;
            bean.address = job.address;
            bean.position = job.position;
            bean.detail_addr = job.detailAddr;
            bean.acp_address = job.address + job.position + job.detailAddr;
            bean.lat = job.lat;
            bean.lon = job.lon;
            bean.begin_time = job.beginTime / 1000;
            return ok(detail);
        });
        // before a job seeker applies to or chats with the company (id): key and, when shielded, the shield's id
        server.add("GET", "v3/craftsman/companycheck", call -> {
            if (call.account.type != 0) return fail(10001, "不是求职者账号");
            CheckBean check = new CheckBean();
            int companyId = call.intParam("id");
            check.key = check(call.state, call.account, companyId);
            for (Shield shield : call.state.shields) {
                if (shield.craftsmanId == call.account.id && shield.companyId == companyId) check.shield_id = shield.id;
            }
            return ok(check);
        });
        // an application, once per job, under the same check
        server.add("POST", "v3/company/sendresume", call -> {
            if (call.account.type != 0) return fail(10001, "不是求职者账号");
            Job job = call.state.job(call.intParam("id"));
            if (job == null || job.status != Job.ONLINE) return fail(10004, "该职位已下架");
            if (check(call.state, call.account, job.company.account.id) != CHECK_OK) return fail(10001, "暂不能投递");
            if (application(call.state, call.account.id, job) != null) return fail(10002, "已投递过该职位");
            Application application = new Application();
            application.id = call.state.applications.size() + 1;
            application.job = job;
            application.craftsmanId = call.account.id;
            application.sendTime = System.currentTimeMillis();
            call.state.applications.add(application);
            String msg = MessageEndpoints.name(call.account) + "投递了" + job.names;
            Notice.send(call.state, job.company.account.id, 5, "收到简历", msg, call.account.icon);
            return ok(null);
        });
        server.add("GET", "v3/my/sended", call -> {
            List<Application> mine = new ArrayList<>();
            for (Application application : call.state.applications) {
                if (application.craftsmanId == call.account.id) mine.add(application);
            }
            mine.sort(Comparator.comparingLong((Application a) -> a.sendTime).thenComparingInt(a -> a.id).reversed());
            List<ResumeStateBean> rows = new ArrayList<>();
            for (Application application : CommunityEndpoints.page(mine, call)) {
                ResumeStateBean row = row(application.job);
                row.sendid = application.id;
                row.status = application.state;
                row.send_time = application.sendTime / 1000;
                rows.add(row);
            }
            return ok(rows);
        });
    }

    /** What stands between the job seeker and the company, in the order the app asks about it. */
    static int check(State state, Account craftsman, int companyId) {
        Resume resume = state.resume(craftsman.id);
        if (resume.isHide == 1) return CHECK_HIDDEN;
        if (state.shielded(craftsman.id, companyId)) return CHECK_SHIELDED;
        if (!resume.saved) return CHECK_INCOMPLETE;
        return CHECK_OK;
    }

    static Application application(State state, int craftsmanId, Job job) {
        for (Application application : state.applications) {
            if (application.craftsmanId == craftsmanId && application.job == job) return application;
        }
        return null;
    }

    /** A job as the job seeker's lists show it (id: the job), with its company's picture. */
    static ResumeStateBean row(Job job) {
        ResumeStateBean row = new ResumeStateBean();
        row.id = job.id;
        row.names = job.names;
        row.address = job.address;
        row.experience_id = job.experienceId;
        row.min_salary = job.minSalary;
        row.max_salary = job.maxSalary;
        row.cover = picture(job.company.account);
        return row;
    }

    /** The company's first cover picture, else its logo. */
    static String picture(Account company) {
        String cover = ResumeEndpoints.text(company.cover);
        if (!cover.isEmpty()) {
            for (JsonElement url : JsonParser.parseString(cover).getAsJsonArray()) return url.getAsString();
        }
        return ResumeEndpoints.text(company.icon);
    }
}
