// The company's own jobs in the stand-in backend: posting and editing, online / offline / delete, the managed
// lists, and refreshes (free ones each day first, then 美贝 as data.json "jobflush" sets them).
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.HopeJobBean;
import com.cyteren.employ.bean.JobSendBean;
import com.cyteren.employ.bean.PositionBean;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class JobEndpoints {
    private static final int PAGE = 10;

    static void register(StandInServer server) {
        JsonObject flush = server.data.getAsJsonObject("jobflush");
        int perDay = flush.get("perday").getAsInt(), free = flush.get("free").getAsInt(), coins = flush.get("coins").getAsInt();
        // type 1 the online jobs, 0 the offline ones; page is the number of rows the app already shows
        server.add("GET", "v3/job/jobmanage", call -> {
            Company company = call.state.company(call.account);
            if (company == null) return fail(10001, "不是企业账号");
            int status = call.intParam("type");
            List<Job> mine = new ArrayList<>();
            for (Job job : call.state.jobs) {
                if (job.company == company && job.status == status) mine.add(job);
            }
            mine.sort(Comparator.comparingLong((Job job) -> job.flushTime).thenComparingInt(job -> job.id).reversed());
            List<PositionBean> page = new ArrayList<>();
            for (Job job : call.page(mine, PAGE)) {
                PositionBean row = new PositionBean();
                row.id = job.id;
                row.names = job.names;
                row.address = job.address;
                row.bright = job.bright;
                row.experience_id = job.experienceId;
                row.min_salary = job.minSalary;
                row.max_salary = job.maxSalary;
                row.flush_time = job.flushTime / 1000;
                row.begin_time = job.beginTime / 1000;
                int used = flushesToday(job);
                row.flush_count = perDay - used;
                row.free_count = Math.max(0, free - used);
                page.add(row);
            }
            return ok(page);
        });
        // a refresh puts the job first again: 11000 when 美贝 are short, 10009 when the day's refreshes are used up
        server.add("POST", "v3/company/flushmange", call -> {
            Job job = own(call, call.intParam("id"));
            if (job == null || job.status != Job.ONLINE) return fail(10001, "职位不存在或未上线");
            int used = flushesToday(job);
            if (used >= perDay) return fail(10009, "今日刷新次数已用完");
            if (used >= free) {
                if (call.account.coins < coins) return fail(11000, "美贝不足");
                call.account.coins -= coins;
            }
            job.flushDay = LocalDate.now().toEpochDay();
            job.flushes = used + 1;
            job.flushTime = System.currentTimeMillis();
            return ok(null);
        });
        // the form of one of the company's jobs, to edit it
        server.add("GET", "v1/editoffice", call -> {
            Job job = own(call, call.intParam("id"));
            if (job == null || job.status == Job.DELETED) return fail(10001, "职位不存在");
            JobSendBean form = new JobSendBean();
            form.id = job.id;
            form.status = job.status;
            form.parent_id = job.parentId;
            form.type_id = job.typeId;
            form.names = job.names;
            form.type_name = job.names;
            form.experience_id = job.experienceId;
            form.min_salary = job.minSalary;
            form.max_salary = job.maxSalary;
            form.address = job.address;
            form.position = job.position;
            form.detail_addr = job.detailAddr;
            form.bright = job.bright;
            form.description = job.description;
            form.requirement = job.requirement;
            form.lat = job.lat;
            form.lon = job.lon;
            return ok(form);
        });
        // posts a job (online at once), or with an id saves the company's job of that id
        server.add("POST", "v3/company/sendjob", call -> {
            Company company = call.state.company(call.account);
            if (company == null || !company.authenticated()) return fail(10001, "请先认证");
            Job job;
            if (call.param("id") != null) {
                job = own(call, call.intParam("id"));
                if (job == null || job.status == Job.DELETED) return fail(10001, "职位不存在");
            } else {
                job = new Job();
            }
            BaseResult<?> invalid = fill(server, job, call);
            if (invalid != null) return invalid;
            if (job.id == 0) {
                job.id = call.state.jobs.size() + 1;
                job.company = company;
                job.beginTime = job.flushTime = System.currentTimeMillis();
                call.state.jobs.add(job);
            }
            return ok(null);
        });
        server.add("GET", "v1/officeup", call -> status(call, Job.ONLINE));
        server.add("GET", "v1/officedoum", call -> status(call, Job.OFFLINE));
        server.add("GET", "v1/deloffices", call -> status(call, Job.DELETED));
    }

    /** Reads the form into the job; a fail answer when a field the form requires is missing. */
    private static BaseResult<?> fill(StandInServer server, Job job, Call call) {
        String type = call.param("type_id");
        if (type == null || type.isEmpty()) return fail(10001, "请选择职位名称");
        for (String field : new String[]{"address", "position", "detail_addr"}) {
            String value = call.param(field);
            if (value == null || value.isEmpty()) return fail(10001, "请填写工作地址");
        }
        if (type.matches("\\d+")) {
            HopeJobBean chosen = CategoryEndpoints.job(server, Integer.parseInt(type));
            if (chosen == null) return fail(10001, "没有该职位");
            job.typeId = chosen.id;
            job.names = chosen.names;
            job.parentId = chosen.parent_id;
        } else {
            // a job name of the company's own, outside the categories
            job.typeId = -1;
            job.parentId = 0;
            job.names = type;
        }
        job.experienceId = call.intParam("experience_id");
        job.minSalary = call.intParam("min_salary");
        job.maxSalary = call.intParam("max_salary");
        job.address = call.param("address");
        job.position = call.param("position");
        job.detailAddr = call.param("detail_addr");
        job.bright = call.param("bright");
        job.description = call.param("description");
        job.requirement = call.param("requirement");
        job.lat = Double.parseDouble(call.param("lat"));
        job.lon = Double.parseDouble(call.param("lon"));
        return null;
    }

    private static BaseResult<?> status(Call call, int status) {
        Job job = own(call, call.intParam("id"));
        if (job == null || job.status == Job.DELETED) return fail(10001, "职位不存在");
        job.status = status;
        return ok(null);
    }

    /** The job of that id if it is the session's company's, else null. */
    private static Job own(Call call, int id) {
        Job job = call.state.job(id);
        return job != null && job.company == call.state.company(call.account) ? job : null;
    }

    private static int flushesToday(Job job) {
        return job.flushDay == LocalDate.now().toEpochDay() ? job.flushes : 0;
    }
}
