// A company's page as others see it in the stand-in backend: the company as saved with its newest online jobs, all its
// online jobs paged, and the phone contact: its check, and the 美贝 that unlock a contact (v3/craftsman/usecoin, for
// any account whose contact is asked for).
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.bean.StatusBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

class CompanyPageEndpoints {
    /** The jobs the page shows above its "all jobs" link, and the jobs a page of that list holds. */
    static final int PAGE_JOBS = 3, PAGE = 10;
    /** What unlocking a contact costs, as the app's dialog states it ("使用4美贝即可与对方联系"). */
    static final int CONTACT_COINS = 4;

    static void register(StandInServer server) {
        // a job seeker's visit counts among the company's visits
        server.add("GET", "v3/company/companynew", call -> {
            Company company = company(call.state, call.intParam("id"));
            if (company == null) return fail(10001, "该企业不存在");
            if (call.account.type == 0) company.visits++;
            Map<String, Object> page = page(company, online(call.state, company), 0, PAGE_JOBS);
            page.put("coll", call.state.collect(call.account.id, Collect.COMPANY, company.account.id) == null ? 0 : 1);
            return ok(page);
        });
        server.add("GET", "v3/company/companyjobs", call -> {
            Company company = company(call.state, call.intParam("id"));
            if (company == null) return fail(10001, "该企业不存在");
            return ok(page(company, online(call.state, company), call.intParam("page"), PAGE));
        });
        // may the session's account see the company's phone (com_accid): 1 as VIP, 5 unlocked before, 7 with 美贝
        // enough to unlock it, 6 without; an enterprise first needs its authentication: 3 none, 4 pending
        server.add("GET", "v3/mycraftsman/callvalidationnew", call -> {
            if (company(call.state, call.intParam("com_accid")) == null) return fail(10001, "该企业不存在");
            StatusBean check = new StatusBean();
            Company own = call.state.company(call.account);
            if (own != null && !own.authenticated()) check.status = own.authStatus == 3 ? 4 : 3;
            else if (call.account.isVip()) check.status = 1;
            else if (paid(call.state, call.account, call.intParam("com_accid"))) check.status = 5;
            else check.status = call.account.coins >= CONTACT_COINS ? 7 : 6;
            return ok(check);
        });
        // unlocks the contact of the account (id) for its price; 10004 when 美贝 are short
        server.add("PUT", "v3/craftsman/usecoin/{id}/{coinno}", call -> {
            int id = call.intParam("id");
            if (CommunityEndpoints.find(call.state, id) == null) return fail(10003, "该用户不存在");
            if (call.intParam("coinno") != CONTACT_COINS) return fail(10003, "价格错误");
            if (paid(call.state, call.account, id)) return ok(null);
            if (call.account.coins < CONTACT_COINS) return fail(10004, "美贝不足");
            call.account.coins -= CONTACT_COINS;
            call.state.contactsPaid.computeIfAbsent(call.account.id, key -> new HashSet<>()).add(id);
            return ok(null);
        });
    }

    static boolean paid(State state, Account account, int id) {
        return state.contactsPaid.getOrDefault(account.id, new HashSet<>()).contains(id);
    }

    /** The company of an enterprise account id, or null. */
    private static Company company(State state, int accountId) {
        Account account = CommunityEndpoints.find(state, accountId);
        return account == null ? null : state.company(account);
    }

    /** The company's online jobs, newest (or newest refreshed) first. */
    static List<Job> online(State state, Company company) {
        List<Job> jobs = new ArrayList<>();
        for (Job job : state.jobs) {
            if (job.company == company && job.status == Job.ONLINE) jobs.add(job);
        }
        jobs.sort(Comparator.comparingLong((Job job) -> job.flushTime).thenComparingInt(job -> job.id).reversed());
        return jobs;
    }

    /** The company and a page of its jobs, as EnterpriseDetailBean reads them. */
    private static Map<String, Object> page(Company company, List<Job> jobs, int from, int size) {
        List<EnterpriseJobBean> rows = new ArrayList<>();
        for (Job job : jobs.subList(Math.min(from, jobs.size()), Math.min(from + size, jobs.size()))) {
            EnterpriseJobBean row = new EnterpriseJobBean();
            row.id = job.id;
            row.names = job.names;
            row.experience_id = job.experienceId;
            row.min_salary = job.minSalary;
            row.max_salary = job.maxSalary;
            row.address = job.address;
            rows.add(row);
        }
        Map<String, Object> page = new HashMap<>();
        page.put("company", CompanyEndpoints.info(company));
        page.put("job", rows);
        return page;
    }
}
