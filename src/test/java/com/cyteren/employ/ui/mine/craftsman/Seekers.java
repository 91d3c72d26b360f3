package com.cyteren.employ.ui.mine.craftsman;

import com.cyteren.employ.Host;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.ResumeInfoBean;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeInfoCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.ResumeEditPresenter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** For tests that need job seekers: one logged in, its resume saved as MyResumeBaseInfoActivity sends it. */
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
        return id;
    }
}
