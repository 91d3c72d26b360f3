// The job seeker's own resume in the stand-in backend: the form, the resume page, hiding and refreshing it, and the
// "mine" header with its counters. The cover endpoint serves both roles.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.FlushCountBean;
import com.cyteren.employ.bean.HopeJobBean;
import com.cyteren.employ.bean.MyInfoBean;
import com.cyteren.employ.bean.MyResumeBean;
import com.cyteren.employ.bean.ResumeBean;
import com.cyteren.employ.bean.ResumeInfoBean;

import java.time.LocalDate;
import java.time.Period;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ResumeEndpoints {
    /** What a refresh past the free ones costs, as RefreshResumeActivity states it ("使用1美贝刷新"). */
    static final int REFRESH_COINS = 1;

    static void register(StandInServer server) {
        // the cover pictures of the session's resume or company: the JSON array of URLs, "" for none
        server.add("POST", "v3/company/covernew", call -> {
            call.account.cover = call.param("cover");
            return ok(null);
        });
        // the form's fields as saved
        server.add("GET", "v3/mycraftsman/getcraftinfo", call -> {
            Resume resume = call.state.resume(call.account.id);
            ResumeInfoBean info = new ResumeInfoBean();
            info.nickname = text(call.account.nickname);
            info.icon = text(call.account.icon);
            info.sex = resume.sex;
            info.birthday = resume.birthday;
            info.start_work = resume.startWork;
            info.end_work = resume.endWork;
            info.hope_job_id = resume.hopeJobId;
            info.job_name = resume.jobName;
            info.hope_job = hopeJob(server, resume);
            info.hope_salary_min = resume.salaryMin;
            info.hope_salary_max = resume.salaryMax;
            info.hope_city = resume.hopeCity;
            info.address = resume.address;
            info.school = resume.school;
            info.self_evaluation = resume.selfEvaluation;
            return ok(info);
        });
        // the form saved: keys the form leaves out keep their values
        server.add("POST", "v3/mycraftsman/upcraft", call -> {
            Resume resume = call.state.resume(call.account.id);
            resume.hopeJobId = call.intParam("hope_job_id", resume.hopeJobId);
            resume.jobName = resume.hopeJobId == -1 ? text(call.param("job_name")) : "";
            call.account.nickname = keep(call.param("nickname"), call.account.nickname);
            call.account.icon = keep(call.param("icon"), call.account.icon);
            resume.sex = call.intParam("sex", resume.sex);
            resume.birthday = keep(call.param("birthday"), resume.birthday);
            resume.startWork = call.intParam("start_work", resume.startWork);
            resume.endWork = call.intParam("end_work", resume.endWork);
            resume.salaryMin = call.intParam("hope_salary_min", resume.salaryMin);
            resume.salaryMax = call.intParam("hope_salary_max", resume.salaryMax);
            resume.hopeCity = keep(call.param("hope_city"), resume.hopeCity);
            resume.address = keep(call.param("address"), resume.address);
            resume.school = keep(call.param("school"), resume.school);
            resume.selfEvaluation = keep(call.param("self_evaluation"), resume.selfEvaluation);
            if (!resume.saved) resume.refreshedAt = System.currentTimeMillis();
            resume.saved = true;
            return ok(null);
        });
        // the resume page: status 2 once the resume is saved, 8 while it is incomplete
        server.add("GET", "v3/my/resumenew", call -> {
            MyResumeBean page = new MyResumeBean();
            Resume resume = call.state.resume(call.account.id);
            page.status = status(resume);
            page.resume = resumeBean(server, call.account, resume);
            return ok(page);
        });
        // 1 hides the resume from enterprises, 0 shows it again
        server.add("PUT", "v3/my/hideresume/{hide}", call -> {
            int hide = call.intParam("hide");
            if (hide != 0 && hide != 1) return fail(10001, "参数错误");
            call.state.resume(call.account.id).isHide = hide;
            return ok(null);
        });
        server.add("GET", "v3/my/craftsmannew", call -> {
            Resume resume = call.state.resume(call.account.id);
            MyInfoBean info = new MyInfoBean();
            info.status = status(resume);
            info.coinno = call.account.coins;
            info.my = new MyInfoBean.MyBean();
            info.my.icon = text(call.account.icon);
            info.my.nickname = text(call.account.nickname);
            info.my.sex = resume.sex;
            info.my.is_hide = resume.isHide;
            State state = call.state;
            int me = call.account.id;
            info.attentionno = CollectEndpoints.follows(state, me, Collect.PERSON).size()
                    + CollectEndpoints.follows(state, me, Collect.COMPANY).size();
            info.fansno = CollectEndpoints.fans(state, me, 0).size() + CollectEndpoints.fans(state, me, 1).size();
            info.visitorno = resume.views;
            info.my.sendCount = (int) state.applications.stream().filter(a -> a.craftsmanId == me).count();
            info.my.notFitCount = (int) state.applications.stream()
                    .filter(a -> a.craftsmanId == me && a.state == Application.IMPROPER).count();
            info.my.lookedCount = (int) state.looks.stream().filter(look -> look.craftsmanId == me).count();
            info.my.interviewCount = (int) state.interviews.stream().filter(i -> i.craftsmanId == me).count();
            return ok(info);
        });
        // the free refreshes left today
        server.add("GET", "v3/my/flushpage", call -> {
            FlushCountBean count = new FlushCountBean();
            count.flushtimes = Math.max(0, free(server) - refreshesToday(call.state.resume(call.account.id)));
            return ok(count);
        });
        // a refresh puts the resume first among the newest; past the free ones it costs 1 美贝 (10004: too few)
        server.add("PUT", "v3/my/flushresume", call -> {
            Resume resume = call.state.resume(call.account.id);
            if (!resume.saved) return fail(10001, "请完善简历");
            int used = refreshesToday(resume);
            if (used >= free(server)) {
                if (call.account.coins < REFRESH_COINS) return fail(10004, "美贝不足");
                call.account.coins -= REFRESH_COINS;
            }
            resume.refreshDay = LocalDate.now().toEpochDay();
            resume.refreshesToday = used + 1;
            resume.refreshedAt = System.currentTimeMillis();
            return ok(null);
        });
    }

    /** The resume as enterprises and the job seeker see it; birthday is the age in years. */
    static ResumeBean resumeBean(StandInServer server, Account account, Resume resume) {
        ResumeBean bean = new ResumeBean();
        bean.account_id = account.id;
        bean.nickname = text(account.nickname);
        bean.icon = text(account.icon);
        bean.mobile = account.phone;
        bean.cover = text(account.cover);
        bean.sex = resume.sex;
        bean.is_hide = resume.isHide;
        bean.start_work = resume.startWork;
        bean.end_work = resume.endWork;
        bean.hope_salary_min = resume.salaryMin;
        bean.hope_salary_max = resume.salaryMax;
        bean.birthday = age(resume.birthday);
        bean.names = hopeJob(server, resume).names;
        bean.address = resume.address;
        bean.hope_city = resume.hopeCity;
        bean.school = resume.school;
        bean.self_evaluation = resume.selfEvaluation;
        return bean;
    }

    static int status(Resume resume) {
        return resume.saved ? 2 : 8;
    }

    /** The desired job; an empty one (id 0, no name) until it is chosen, as the form writes into it. */
    private static HopeJobBean hopeJob(StandInServer server, Resume resume) {
        HopeJobBean job = CategoryEndpoints.job(server, resume.hopeJobId);
        if (job != null) return job;
        job = new HopeJobBean();
        job.id = job.parent_id = resume.hopeJobId == -1 ? -1 : 0;
        job.names = resume.jobName;
        return job;
    }

    /** Years since a birthday such as "1995年03月08日" (year, month and day, as the date wheels give them). */
    private static int age(String birthday) {
        Matcher numbers = Pattern.compile("\\d+").matcher(birthday);
        int[] date = {0, 1, 1};
        for (int i = 0; i < 3 && numbers.find(); i++) date[i] = Integer.parseInt(numbers.group());
        if (date[0] == 0) return 0;
        LocalDate born = LocalDate.of(date[0], Math.min(Math.max(date[1], 1), 12), 1).plusDays(Math.max(date[2], 1) - 1);
        return Period.between(born, LocalDate.now()).getYears();
    }

    private static int free(StandInServer server) {
        return server.data.get("resume_free_refreshes").getAsInt();
    }

    private static int refreshesToday(Resume resume) {
        return resume.refreshDay == LocalDate.now().toEpochDay() ? resume.refreshesToday : 0;
    }

    /** The backend answers "" for an empty text, never null. */
    static String text(String value) {
        return value == null ? "" : value;
    }

    private static String keep(String sent, String old) {
        return sent == null ? old : sent;
    }
}
