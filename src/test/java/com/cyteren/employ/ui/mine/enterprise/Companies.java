package com.cyteren.employ.ui.mine.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.AuthStatusBean;
import com.cyteren.employ.bean.CompanyInfoBean;
import com.cyteren.employ.bean.JobSendBean;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.adapter2.StateListeners;
import com.cyteren.employ.ui.home.presenter.AddressDbCopier;
import com.cyteren.employ.ui.home.presenter.ApplyPresenter;
import com.cyteren.employ.ui.home.presenter.CraftsmanDetailRequest;
import com.cyteren.employ.ui.mine.enterprise.model.CompanyInfoCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.IntActionCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.AuthSubmitPresenter;
import com.cyteren.employ.ui.mine.enterprise.presenter.CompanyInfoPresenter;
import com.cyteren.employ.ui.mine.enterprise.presenter.DeleteItemPresenter;
import com.cyteren.employ.ui.mine.enterprise.presenter.JobSavePresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseMapActivity;
import com.dmcbig.mediapicker.PickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * For tests that need an enterprise: one logged in and authenticated through the app's own requests (the review
 * approved by test code), its jobs posted as the posting form sends them, and a place picked on the map.
 */
public final class Companies {
    private Companies() {
    }

    /** The authentication form filled in, as the screen hands it to its presenter. */
    public static AuthStatusBean form(String name) {
        AuthStatusBean form = new AuthStatusBean();
        form.name = name;
        form.license_num = "91440101MA5ABCDE1X";
        form.boss_name = "王芳";
        form.tel = "02088886666";
        form.in_city = "广东省 广州市";
        form.license = "http://127.0.0.1/licence.jpg";
        return form;
    }

    /** Logs in as a new enterprise, submits its authentication and has the review approve it; its account id. */
    public static int authenticated(StandInServer server, String phone, String name) {
        int id = Session.login(phone, 1);
        List<Integer> answers = new ArrayList<>();
        new AuthSubmitPresenter((field, msg) -> answers.add(field)).submitAuth(form(name));
        Host.until(() -> answers.size() == 1);
        server.approveAuthentication(id);
        return id;
    }

    /** Posts a job of the logged-in enterprise as the posting form sends it; a job type of data.json "jobtypes". */
    public static void postJob(int typeId, String city, int minSalary, int maxSalary) {
        postJob(typeId, city, minSalary, maxSalary, 1);
    }

    /** As above, with the experience asked (an id of FilterOptions' experience options). */
    public static void postJob(int typeId, String city, int minSalary, int maxSalary, int experienceId) {
        JobSendBean job = new JobSendBean();
        job.type_id = typeId;
        job.min_salary = minSalary;
        job.max_salary = maxSalary;
        job.experience_id = experienceId;
        job.address = city;
        job.position = city + "天河路";
        job.detail_addr = "1号";
        job.lat = 23.13;
        job.lon = 113.32;
        if (save(job) != 0) throw new AssertionError("job not posted");
    }

    /** Saves the logged-in company's info as its info form does; the form's answer (0 saved). */
    public static int saveInfo(CompanyInfoBean info) {
        List<Integer> answers = new ArrayList<>();
        new CompanyInfoPresenter(new CompanyInfoCallbacks.CompanyInfoListener() {
            @Override
            public void onCompanyInfo(CompanyInfoBean bean) {
            }

            @Override
            public void onIdSelected(int code) {
                answers.add(code);
            }
        }).saveCompanyInfo(info);
        Host.until(() -> answers.size() == 1);
        return answers.get(0);
    }

    /** Saves the job as the posting form does; the form's answer (0 saved, -1 refused). */
    public static int save(JobSendBean job) {
        List<Integer> answers = new ArrayList<>();
        new JobSavePresenter(new IntActionCallbacks.IntActionListener() {
            @Override
            public void onItemAction(int id) {
                answers.add(id);
            }

            @Override
            public void onItemRemoved(int id) {
            }
        }).saveJob(job);
        Host.until(() -> answers.size() == 1);
        return answers.get(0);
    }

    /** Invites the job seeker (account id) to an interview for the job at the time (seconds), as FaceInterviewPopup's choice sends it. */
    public static void invite(int craftsman, int job, long seconds) {
        List<Integer> answers = new ArrayList<>();
        new ApplyPresenter(answers::add).applyJob(craftsman, job, (int) seconds);
        Host.until(() -> answers.size() == 1);
        if (answers.get(0) != 0) throw new AssertionError("not invited");
    }

    /** The session's company opens the job seeker's (account id) resume, as PersonDetailActivity records it. */
    public static void viewResume(int craftsman) {
        boolean[] seen = new boolean[1];
        new CraftsmanDetailRequest((detail, reject) -> seen[0] = true).recordResumeView(craftsman, -1, -1);
        Host.until(() -> seen[0]);
    }

    /** The session's company finds the application (id) not suitable, as the resume page's button does. */
    public static void notSuitable(int application) {
        List<Integer> marked = new ArrayList<>();
        new DeleteItemPresenter(marked::add).deleteItem(application);
        Host.until(() -> marked.size() == 1);
    }

    /** The form has just opened the map: the keyword searched, the first tip picked and confirmed, and back. */
    public static void placeOnMap(Activity form, String keyword) {
        ActivityController<EnterpriseMapActivity> map = Session.started(form, EnterpriseMapActivity.class);
        EnterpriseMapActivity screen = map.get();
        ((EditText) screen.findViewById(R.id.et_search)).setText(keyword);
        RecyclerView tips = screen.findViewById(R.id.rv_school_map);
        Host.until(() -> tips.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper();
        Session.tap(tips.findViewHolderForAdapterPosition(0).itemView);
        Session.tap(screen.findViewById(R.id.tv_add));
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        if (!"已添加".equals(ShadowToast.getTextOfLatestToast())) throw new AssertionError("place not added");
        Session.tap(screen.findViewById(R.id.iv_back));
        Session.handBack(form, map);
    }
}
