// Favourites and follows in the stand-in backend: the session's account collects a person (type 0), a job (1) or a
// company (2), or cancels it (a follow is told to the one followed); its favourite jobs, the people and companies it
// follows and its fans, newest first ("page" is the number of rows the app already shows).
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.ConcernCraftsmanBean;
import com.cyteren.employ.bean.ConcernEnterpriseBean;
import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.bean.FansCraftsmanBean;
import com.cyteren.employ.bean.FansEnterpriseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CollectEndpoints {
    static void register(StandInServer server) {
        server.add("POST", "v3/collect/add", call -> {
            int type = call.intParam("type"), target = call.intParam("collect_id");
            if (!exists(call.state, type, target)) return fail(10001, "收藏的内容不存在");
            if (type != Collect.JOB && target == call.account.id) return fail(10001, "不能关注自己");
            if (call.state.collect(call.account.id, type, target) != null) return fail(10002, "已收藏");
            Collect collect = new Collect();
            collect.id = call.state.collects.stream().mapToInt(c -> c.id).max().orElse(0) + 1;
            collect.accountId = call.account.id;
            collect.type = type;
            collect.targetId = target;
            call.state.collects.add(collect);
            if (type != Collect.JOB) {
                String msg = MessageEndpoints.name(call.account) + "关注了你";
                Notice.send(call.state, target, 13, "关注了你", msg, call.account.icon);
            }
            return ok(null);
        });
        server.add("GET", "v3/collect/del", call -> {
            Collect collect = call.state.collect(call.account.id, call.intParam("type"), call.intParam("collect_id"));
            if (collect == null) return fail(10002, "未收藏");
            call.state.collects.remove(collect);
            return ok(null);
        });
        // the favourite jobs that are not deleted
        server.add("GET", "v3/collect/my", call -> {
            List<Collect> mine = new ArrayList<>();
            for (int i = call.state.collects.size() - 1; i >= 0; i--) {
                Collect collect = call.state.collects.get(i);
                if (collect.accountId != call.account.id || collect.type != Collect.JOB) continue;
                Job job = call.state.job(collect.targetId);
                if (job != null && job.status != Job.DELETED) mine.add(collect);
            }
            List<EnterpriseJobBean> rows = new ArrayList<>();
            for (Collect collect : CommunityEndpoints.page(mine, call)) {
                Job job = call.state.job(collect.targetId);
                EnterpriseJobBean row = new EnterpriseJobBean();
                row.id = collect.id;
                row.job_id = job.id;
                row.job_name = job.names;
                row.com_name = job.company.account.name;
                row.logo = ResumeEndpoints.text(job.company.account.icon);
                row.cover = JobPageEndpoints.picture(job.company.account);
                row.experience_id = job.experienceId;
                row.min_salary = job.minSalary;
                row.max_salary = job.maxSalary;
                row.address = job.address;
                rows.add(row);
            }
            return ok(rows);
        });
        // the companies and the job seekers the session's account follows
        server.add("GET", "v3/collect/mycompany", call -> {
            List<ConcernEnterpriseBean> rows = new ArrayList<>();
            List<Collect> follows = follows(call.state, call.account.id, Collect.COMPANY);
            for (Collect collect : CommunityEndpoints.page(follows, call)) {
                Company company = call.state.company(call.state.account(collect.targetId));
                ConcernEnterpriseBean row = new ConcernEnterpriseBean();
                row.account_id = company.account.id;
                row.name = MessageEndpoints.name(company.account);
                row.logo = ResumeEndpoints.text(company.account.icon);
                row.address = company.address;
                rows.add(row);
            }
            return ok(rows);
        });
        server.add("GET", "v3/collect/mycraftsman", call -> {
            List<ConcernCraftsmanBean> rows = new ArrayList<>();
            List<Collect> follows = follows(call.state, call.account.id, Collect.PERSON);
            for (Collect collect : CommunityEndpoints.page(follows, call)) {
                Account person = call.state.account(collect.targetId);
                ConcernCraftsmanBean row = new ConcernCraftsmanBean();
                row.account_id = person.id;
                row.nickname = MessageEndpoints.name(person);
                row.icon = ResumeEndpoints.text(person.icon);
                row.names = ResumeEndpoints.resumeBean(server, person, call.state.resume(person.id)).names;
                rows.add(row);
            }
            return ok(rows);
        });
        // the fans of the account (account_id): the job seekers and the companies that follow it; is_focus: whether
        // the session's account follows them back
        server.add("GET", "v3/collect/craftsman", call -> {
            List<FansCraftsmanBean> rows = new ArrayList<>();
            for (Collect collect : CommunityEndpoints.page(fans(call.state, call.intParam("account_id"), 0), call)) {
                Account fan = call.state.account(collect.accountId);
                FansCraftsmanBean row = new FansCraftsmanBean();
                row.account_id = fan.id;
                row.is_focus = call.state.collect(call.account.id, Collect.PERSON, fan.id) == null ? 0 : 1;
                row.nickname = MessageEndpoints.name(fan);
                row.icon = ResumeEndpoints.text(fan.icon);
                row.names = ResumeEndpoints.resumeBean(server, fan, call.state.resume(fan.id)).names;
                rows.add(row);
            }
            return ok(rows);
        });
        server.add("GET", "v3/collect/company", call -> {
            List<FansEnterpriseBean> rows = new ArrayList<>();
            for (Collect collect : CommunityEndpoints.page(fans(call.state, call.intParam("account_id"), 1), call)) {
                Company fan = call.state.company(call.state.account(collect.accountId));
                FansEnterpriseBean row = new FansEnterpriseBean();
                row.account_id = fan.account.id;
                row.is_focus = call.state.collect(call.account.id, Collect.COMPANY, fan.account.id) == null ? 0 : 1;
                row.name = MessageEndpoints.name(fan.account);
                row.logo = ResumeEndpoints.text(fan.account.icon);
                row.address = fan.address;
                rows.add(row);
            }
            return ok(rows);
        });
    }

    /** The account's follows of the type (0 people, 2 companies), newest first. */
    static List<Collect> follows(State state, int accountId, int type) {
        List<Collect> follows = new ArrayList<>();
        for (Collect collect : state.collects) {
            if (collect.accountId == accountId && collect.type == type) follows.add(collect);
        }
        Collections.reverse(follows);
        return follows;
    }

    /** The follows of the account by accounts of the role (0 job seekers, 1 enterprises), newest first. */
    static List<Collect> fans(State state, int accountId, int role) {
        List<Collect> fans = new ArrayList<>();
        for (Collect collect : state.collects) {
            if (collect.type != Collect.JOB && collect.targetId == accountId
                    && state.account(collect.accountId).type == role) fans.add(collect);
        }
        Collections.reverse(fans);
        return fans;
    }

    private static boolean exists(State state, int type, int target) {
        if (type == Collect.JOB) {
            Job job = state.job(target);
            return job != null && job.status != Job.DELETED;
        }
        Account account = CommunityEndpoints.find(state, target);
        return account != null && (type == Collect.PERSON ? account.type == 0 : type == Collect.COMPANY && account.type == 1);
    }
}
