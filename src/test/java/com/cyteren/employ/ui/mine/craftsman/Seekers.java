package com.cyteren.employ.ui.mine.craftsman;

import com.cyteren.employ.Host;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.ResumeInfoBean;
import com.cyteren.employ.bean.ShieldBean;
import com.cyteren.employ.bean.TagBean;
import com.cyteren.employ.ui.home.presenter.FollowStateRequest;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeInfoCallbacks;
import com.cyteren.employ.ui.mine.craftsman.contract.ShieldTagCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.CraftsmanDeletePresenter;
import com.cyteren.employ.ui.mine.craftsman.presenter.CraftsmanListPresenter;
import com.cyteren.employ.ui.mine.craftsman.presenter.ResumeEditPresenter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * For tests that need job seekers: one logged in, its resume saved as MyResumeBaseInfoActivity sends it; and the
 * logged-in job seeker's own doings, each through the request its screen sends: the resume hidden (MyResumeActivity),
 * a company shielded (AddShieldActivity), a job applied to (the job page).
 */
public final class Seekers {
    private Seekers() {
    }

    /**
     * Logs in as a new job seeker and saves the resume: a job type of data.json "jobtypes", the age in years, the
     * salary in thousands (0 to 0 negotiable) and the desired city; the account id.
     */
    public static int saved(String phone, String nickname, int hopeJobId, int age, int minSalary, int maxSalary,
                            String city) {
        int id = Session.login(phone, 0);
        save(nickname, hopeJobId, age, minSalary, maxSalary, city);
        return id;
    }

    /** Saves the logged-in job seeker's resume, as saved(...) does. */
    public static void save(String nickname, int hopeJobId, int age, int minSalary, int maxSalary, String city) {
        ResumeInfoBean resume = new ResumeInfoBean();
        resume.nickname = nickname;
        resume.sex = 0;
        resume.birthday = (LocalDate.now().getYear() - age) + "年01月01日";
        resume.hope_job_id = hopeJobId;
        resume.hope_salary_min = minSalary;
        resume.hope_salary_max = maxSalary;
        resume.hope_city = city;
        List<Integer> answers = new ArrayList<>();
        new ResumeEditPresenter(new ResumeInfoCallbacks.Listener() {
            @Override
            public void onResultCode(int code) {
                answers.add(code);
            }

            @Override
            public void onResumeInfoLoaded(ResumeInfoBean info) {
            }
        }).saveResume(resume);
        Host.until(() -> answers.size() == 1);
        if (answers.get(0) != 0) throw new AssertionError("resume not saved");
    }

    public static void hideResume() {
        List<Integer> answers = new ArrayList<>();
        new CraftsmanDeletePresenter((status, index) -> answers.add(status)).deleteWork(1);
        Host.until(() -> answers.size() == 1);
        if (answers.get(0) != 0) throw new AssertionError("resume not hidden");
    }

    /** Shields the company (its account id). */
    public static void shield(int company) {
        List<Integer> answers = new ArrayList<>();
        new CraftsmanListPresenter(new ShieldTagCallbacks.Callback() {
            @Override
            public void onTagsLoaded(List<TagBean> result) {
            }

            @Override
            public void onCountChanged(int count) {
                answers.add(count);
            }

            @Override
            public void onShieldsLoaded(List<ShieldBean> result) {
            }
        }).bindCompany(String.valueOf(company));
        Host.until(() -> answers.size() == 1);
        if (answers.get(0) != 0) throw new AssertionError("company not shielded");
    }

    /** Applies to the job (投递); whether the application was taken. */
    public static boolean apply(int job) {
        List<Boolean> answers = new ArrayList<>();
        new FollowStateRequest(answers::add).queryFollowState(job);
        Host.until(() -> answers.size() == 1);
        return answers.get(0);
    }
}
