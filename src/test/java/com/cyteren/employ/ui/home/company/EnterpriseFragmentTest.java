/*
 * Exercises the jobs tab of the main screen against the StandInServer. The first test posts four
 * jobs from two authenticated companies and logs in a seeker. It checks the listed jobs and
 * companies, and that a row tap starts the job's detail for result with its id. It then checks how
 * the bar's sort, experience, salary and category items reorder or narrow the list, down to an
 * empty result. The second test posts twenty-one jobs, pages through them with pulls, and then
 * resorts by newest.
 */
package com.cyteren.employ.ui.home.company;

import static com.cyteren.employ.Session.tap;
import static com.cyteren.employ.Session.texts;
import static com.cyteren.employ.ui.home.HomeTabs.choose;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.HomeTabs;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.cyteren.employ.ui.home.presenter.JobDetailPresenter;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.ui.mine.enterprise.model.IndexActionCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.JobStatusPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The jobs' tab: the online jobs of authenticated companies, their filters and sorts, more on a pull, a tap to the job. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** The main screen on the jobs' tab, once its list shows that many rows. */
    private static View jobsTab(ActivityController<MainActivity> controller, int rows) {
        tap(controller.get().findViewById(R.id.ll_enterprise));
        View tab = HomeTabs.tab(controller.get(), EnterpriseFragment.class);
        RecyclerView list = tab.findViewById(R.id.recycleView);
        // The tab is returned only once the adapter holds exactly that many rows, so the reads
        // that follow see a loaded page.
        Host.until(() -> list.getAdapter().getItemCount() == rows);
        return tab;
    }

    private static String jobs(View tab) {
        return texts(tab.findViewById(R.id.recycleView), R.id.jobName);
    }

    @Test
    public void onlineJobsNarrowByExperienceSalaryAndCategoryAndATapOpensTheJob() {
        Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 5, 8, 1);
        Companies.postJob(21, "广州市", 10, 15, 3);
        Companies.postJob(51, "广州市", 8, 12, 3);
        List<Integer> answers = new ArrayList<>();
        new JobStatusPresenter(new IndexActionCallbacks.IndexActionListener() {
            @Override
            public void onApproved(int code) {
            }

            @Override
            public void onRejected(int code) {
            }

            @Override
            public void onPending(int code) {
                // The wait below needs exactly one onPending call; the other two answers are
                // ignored.
                answers.add(code);
            }
        }).loadJobRefresh(3);
        Host.until(() -> answers.size() == 1);
        Companies.authenticated(server, "13700000002", "云朵美甲");
        Companies.postJob(31, "深圳市", 0, 0, 3);
        Session.login("13900000001", 0);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Four jobs were posted but three rows are expected; the one posted with 51 appears in
        // none of the lists below.
        View tab = jobsTab(controller, 3);
        assertEquals("美甲师|美容师|发型师", jobs(tab));
        assertEquals("云朵美甲|星光美发|星光美发", texts(tab.findViewById(R.id.recycleView), R.id.companyName));

        tap(Session.row((RecyclerView) tab.findViewById(R.id.recycleView), "美容师"));
        Intent job = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(EnterpriseJobDetailActivity.class.getName(), job.getComponent().getClassName());
        // Id 2 is the second job posted, the 美容师 one.
        assertEquals(2, job.getIntExtra("jobId", -1));
        // the job page's own request counts the look: under "最热" the job opened comes first
        List<Integer> opened = new ArrayList<>();
        new JobDetailPresenter((detail, state) -> opened.add(state)).loadJobDetail(2);
        // Exactly one callback with state 0 is awaited, so the look is counted before sorting by
        // heat.
        Host.until(() -> opened.equals(List.of(0)));
        choose(tab, 0, "最热");
        Host.until(() -> "美容师|美甲师|发型师".equals(jobs(tab)));
        choose(tab, 0, "推荐");
        // Going back to 推荐 restores the first order.
        Host.until(() -> "美甲师|美容师|发型师".equals(jobs(tab)));

        choose(tab, 3, "1-3年");
        Host.until(() -> "美甲师|美容师".equals(jobs(tab)));
        // Dragging to 9 and 20 (thousands) labels the item 9K-20K. Of the two jobs left, 美容师,
        // posted at 10 to 15, stays, and 美甲师, posted at 0 to 0, goes.
        assertEquals("9K-20K", HomeTabs.salary(tab, 2, 9, 20));
        Host.until(() -> "美容师".equals(jobs(tab)));
        choose(tab, 1, "美发", "发型师");
        // No job matches the category on top of the other filters, so the texts join to an empty
        // string and the no-result view shows.
        Host.until(() -> "".equals(jobs(tab)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.noResult).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void theSeekersJobComesFirstAndAPullAtTheEndLoadsTheNextPage() {
        Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(21, "广州市", 10, 15);
        for (int i = 0; i < 20; i++) Companies.postJob(11, "广州市", 5, 8);
        Seekers.saved("13900000001", "阿芳", 21, 35, 8, 10, "广州市");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = jobsTab(controller, 20);
        // Twenty rows make the first page. The seeker was saved with 21, and the 美容师 job posted
        // with 21 leads that page.
        assertEquals("美容师", jobs(tab).split("\\|")[0]);
        Session.pull(tab, false);
        RecyclerView list = tab.findViewById(R.id.recycleView);
        Host.until(() -> list.getAdapter().getItemCount() == 21);
        Session.pull(tab, false);
        // A pull past the last page shows the end toast and adds no rows.
        Host.until(() -> "到底啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, list.getAdapter().getItemCount());

        choose(tab, 0, "最新");
        // Sorting by 最新 reloads from the first page: twenty rows, led by the 发型师 jobs posted after
        // the 美容师 one.
        Host.until(() -> list.getAdapter().getItemCount() == 20 && jobs(tab).startsWith("发型师|"));
        controller.pause().stop().destroy();
    }
}
