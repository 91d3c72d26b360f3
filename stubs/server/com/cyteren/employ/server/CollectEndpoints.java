// Favourites and follows in the stand-in backend: the session's account collects a person (type 0), a job (1) or a
// company (2), or cancels it; its favourite jobs, newest first ("page" is the number of rows the app already shows).
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.EnterpriseJobBean;

import java.util.ArrayList;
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
            collect.addTime = System.currentTimeMillis() / 1000;
            call.state.collects.add(collect);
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
