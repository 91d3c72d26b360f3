/*
 * Builds two authenticated companies with three jobs, records a search for 美甲 by another job
 * seeker so it becomes a hot search, and opens the search screen from the home screen's enterprise
 * tab. Typing 美 fills the suggestions with matching job names and company names. Tapping a company
 * suggestion fills the job and company tabs; the job tab is then narrowed by type, and each tab's
 * first row is tapped to check the intent it starts.
 */
package com.cyteren.employ.ui.home.company.search;

import static com.cyteren.employ.Session.tap;
import static com.cyteren.employ.Session.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.EnterpriseSearchEntity;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.HomeTabs;
import com.cyteren.employ.ui.home.company.EnterpriseFragment;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.presenter.EnterpriseFilterPresenter;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Searching jobs and companies: hot searches, suggestions as the user types, the jobs' and companies' pages. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void suggestionsLeadToTheJobsAndCompaniesFoundAndTapsToTheirPages() throws Exception {
        // Started inside the test, since this class has no setUp.
        StandInServer server = StandInServer.start();
        int star = Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 5, 8);
        Companies.postJob(21, "广州市", 10, 15);
        Companies.authenticated(server, "13700000002", "云朵美甲");
        Companies.postJob(31, "广州市", 6, 9);
        // another job seeker searched 美甲, as the search screen sends it
        Session.login("13900000002", 0);
        EnterpriseSearchEntity search = new EnterpriseSearchEntity();
        search.key = "美甲";
        search.min_salary = search.max_salary = -1;
        List<Integer> answers = new ArrayList<>();
        // The callback only counts the answer; waiting for it means the search is recorded before
        // the viewer logs in.
        new EnterpriseFilterPresenter(list -> answers.add(list.size())).searchWithFilter(search, false);
        Host.until(() -> answers.size() == 1);
        Session.login("13900000001", 0);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        tap(home.get().findViewById(R.id.ll_enterprise));
        tap(HomeTabs.tab(home.get(), EnterpriseFragment.class).findViewById(R.id.search));
        // The search screen is built from the captured intent, since the started activity is only
        // queued.
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, started).setup();
        SearchActivity screen = controller.get();
        RecyclerView history = screen.findViewById(R.id.historySearch);
        Host.until(() -> history.getAdapter().getItemCount() == 1);
        // The hot-search list holds the one earlier search.
        assertEquals("美甲", HomeTabs.tags(history, "热门搜索"));

        ((EditText) screen.findViewById(R.id.input)).setText("美");
        RecyclerView about = screen.findViewById(R.id.aboutSearch);
        Host.until(() -> about.getAdapter().getItemCount() == 4);
        // Job names come before company names in this list.
        assertEquals("美甲师|美容师|星光美发|云朵美甲", texts(about, R.id.text));
        tap(Session.row(about, "星光美发"));
        View jobs = HomeTabs.tab(screen, PositionFragment.class);
        View companies = HomeTabs.tab(screen, CompanyFragment.class);
        // The search for 星光美发 finds its two jobs and the company itself.
        Host.until(() -> "美容师|发型师".equals(texts(jobs.findViewById(R.id.recycleView), R.id.jobName))
                && "星光美发".equals(texts(companies.findViewById(R.id.recycleView), R.id.companyName)));

        // The search loads the job types a second time; that answer empties the sub-types, so it lands first.
        Host.settle();
        // Choosing 美发 then 发型师 narrows the job tab to the one job of that type.
        HomeTabs.choose(jobs, 1, "美发", "发型师");
        Host.until(() -> "发型师".equals(texts(jobs.findViewById(R.id.recycleView), R.id.jobName)));
        tap(Session.row((RecyclerView) jobs.findViewById(R.id.recycleView), 0));
        // Job rows start the job page for a result, so its intent comes from the for-result queue,
        // while the company row's comes from the plain queue.
        Intent job = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EnterpriseJobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(1, job.getIntExtra("jobId", -1));
        tap(Session.row((RecyclerView) companies.findViewById(R.id.recycleView), 0));
        Intent company = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterpriseDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(star, company.getIntExtra("account_id", -1));
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }
}
