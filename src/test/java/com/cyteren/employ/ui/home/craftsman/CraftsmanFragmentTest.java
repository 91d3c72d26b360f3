/*
 * Runs MainActivity under Robolectric against a StandInServer started before each test, with job
 * seekers seeded through Seekers.saved and companies through Companies.authenticated, then reads
 * the home list's row names joined with "|". The list loads after the activity is set up, so every
 * check on it first waits in Host.until for a row count or a joined name string. Session.login
 * switches the acting account, with 0 for the 139 numbers and 1 for the 137 ones throughout.
 * HomeTabs.choose and Session.pull drive the filter tabs and the pull gestures on
 * R.id.fl_main_content. Each test tears down every controller it built.
 */
package com.cyteren.employ.ui.home.craftsman;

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
import com.cyteren.employ.bean.FlushCountBean;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.HomeTabs;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.craftsman.contract.FlushCountCallbacks;
import com.cyteren.employ.ui.mine.craftsman.contract.ShieldTagCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.CraftsmanDeletePresenter;
import com.cyteren.employ.ui.mine.craftsman.presenter.CraftsmanListPresenter;
import com.cyteren.employ.ui.mine.craftsman.presenter.FlushCountPresenter;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The job seekers' tab: the listed resumes, their filters and sorts, pull to refresh, and a tap to the person. */
@RunWith(RobolectricTestRunner.class)
public class CraftsmanFragmentTest {
    /**
     * Reassigned in setUp, so each test gets its own server.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Starting the server before each test lets Companies.authenticated and the calls that
        // follow in that test reach it.
        server = StandInServer.start();
    }

    /**
     * Gives the R.id.name texts in row order as one string, so a whole ordering is checked at
     * once, e.g. "小丽|阿芳|小美".
     */
    private static String names(RecyclerView list) {
        return texts(list, R.id.name);
    }

    @Test
    public void listedSeekersNarrowByAgeSalaryAndCategoryAndATapOpensThePerson() {
        // The returned id is kept to check it against the "id" extra of the intent a tap on this
        // row starts.
        int mei = Seekers.saved("13900000001", "小美", 11, 20, 4, 5, "广州市");
        Seekers.saved("13900000002", "阿芳", 21, 35, 8, 10, "广州市");
        Seekers.saved("13900000003", "小丽", 12, 33, 0, 0, "深圳市");
        Companies.authenticated(server, "13700000001", "星光美发");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = main.findViewById(R.id.recycleView);
        // setup() returns before the rows arrive, so reading names right away could see an empty
        // list. With no job posted, the order is the reverse of the save order: the last saved
        // seeker comes first.
        Host.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("小丽|阿芳|小美", names(list));

        // The tap does not launch the activity. The started intent is only queued on the shadow
        // and read back on the next line.
        tap(Session.row(list, "小美"));
        Intent person = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(mei, person.getIntExtra("id", -1));

        // In this file, index 0 goes with a sort option, 1 with a category and its sub-item, 2
        // with an age range and 3 with a salary option. Ages 20, 35 and 33 leave 阿芳 and 小丽 in
        // 31-40.
        choose(main.findViewById(R.id.fl_main_content), 2, "31-40岁");
        Host.until(() -> "小丽|阿芳".equals(names(list)));
        // Filters add up: of 阿芳 and 小丽, only 小丽 was saved with salary 0 to 0, which is what 面议
        // keeps.
        choose(main.findViewById(R.id.fl_main_content), 3, "面议");
        Host.until(() -> "小丽".equals(names(list)));
        // On top of the age and salary filters, this category leaves none of the seekers, so the
        // empty-result view has to show.
        choose(main.findViewById(R.id.fl_main_content), 1, "美容", "美容师");
        Host.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.noResult).getVisibility());
        controller.pause().stop().destroy();
    }

    /**
     * Adds the controller to opened before waiting, so the caller can destroy every activity it
     * opened. It returns only once the row count equals rows exactly.
     */
    private static MainActivity open(List<ActivityController<MainActivity>> opened, int rows) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        RecyclerView list = controller.get().findViewById(R.id.recycleView);
        Host.until(() -> list.getAdapter().getItemCount() == rows);
        return controller.get();
    }

    @Test
    public void hiddenResumesAndThoseWhoShieldedTheCompanyAreLeftOutForThatCompanyOnly() {
        // star is the company id that bindCompany receives as a string. The second company is the
        // control that must still see both seekers.
        int star = Companies.authenticated(server, "13700000001", "星光美发");
        Companies.authenticated(server, "13700000002", "云朵美甲");
        Seekers.saved("13900000001", "小美", 11, 20, 4, 5, "广州市");
        Seekers.saved("13900000002", "阿芳", 21, 35, 8, 10, "广州市");
        // Both the count callback and the delete callback add to this one list. So a size of 1,
        // then 2, marks each call as finished before the test goes on.
        List<Integer> answers = new ArrayList<>();
        new CraftsmanListPresenter(new ShieldTagCallbacks.Callback() {
            @Override
            public void onTagsLoaded(List result) {
            }

            @Override
            public void onCountChanged(int count) {
                answers.add(count);
            }

            @Override
            public void onShieldsLoaded(List result) {
            }
        }).bindCompany(String.valueOf(star));
        // Waiting here keeps the next save and the delete from overlapping with the company
        // binding.
        Host.until(() -> answers.size() == 1);
        Seekers.saved("13900000003", "小丽", 12, 33, 0, 0, "广州市");
        // The lambda keeps only the result code and ignores the second argument.
        new CraftsmanDeletePresenter((code, hide) -> answers.add(code)).deleteWork(1);
        Host.until(() -> answers.size() == 2);
        Session.login("13900000004", 0);

        List<ActivityController<MainActivity>> opened = new ArrayList<>();
        Session.login("13700000001", 1);
        // As 星光美发, only 小美 is listed. 阿芳 is left out for this company alone, and 小丽 is left out
        // for both.
        assertEquals("小美", names(open(opened, 1).findViewById(R.id.recycleView)));
        Session.login("13700000002", 1);
        // As 云朵美甲, 阿芳 shows again, which proves her exclusion applies only to the company id
        // passed to bindCompany.
        assertEquals("阿芳|小美", names(open(opened, 2).findViewById(R.id.recycleView)));
        for (ActivityController<MainActivity> controller : opened) controller.pause().stop().destroy();
    }

    @Test
    public void recommendedFirstThenTheNewestAndAPullShowsTheLatest() {
        Seekers.saved("13900000001", "小美", 11, 20, 4, 5, "广州市");
        Seekers.saved("13900000002", "阿芳", 21, 35, 8, 10, "广州市");
        Companies.authenticated(server, "13700000001", "星光美发");
        // A posted job with category 11 and salary 5 to 8 ranks 小美 (11, 4–5) above 阿芳 (21, 8–10).
        // This reverses the save order seen under 最新.
        Companies.postJob(11, "广州市", 5, 8);
        List<ActivityController<MainActivity>> opened = new ArrayList<>();
        MainActivity main = open(opened, 2);
        RecyclerView list = main.findViewById(R.id.recycleView);
        assertEquals("小美|阿芳", names(list));
        choose(main.findViewById(R.id.fl_main_content), 0, "最新");
        Host.until(() -> "阿芳|小美".equals(names(list)));

        Seekers.saved("13900000003", "小丽", 12, 33, 0, 0, "广州市");
        // The flush runs as 小美. The login back to the company comes only after the result code
        // arrives, so the refresh happens as the company.
        Session.login("13900000001", 0);
        List<Integer> answers = new ArrayList<>();
        new FlushCountPresenter(new FlushCountCallbacks.Listener() {
            @Override
            public void onResultCode(int code) {
                answers.add(code);
            }

            @Override
            public void onFlushCountLoaded(FlushCountBean info) {
            }
        }).flush();
        Host.until(() -> answers.size() == 1);
        Session.login("13700000001", 1);
        // true pulls from the top for a refresh. After the flush, 小美 moves above 小丽 even though 小丽
        // was saved after her.
        Session.pull(main.findViewById(R.id.fl_main_content), true);
        Host.until(() -> "小美|小丽|阿芳".equals(names(list)));
        for (ActivityController<MainActivity> controller : opened) controller.pause().stop().destroy();
    }

    @Test
    public void aPullAtTheEndLoadsTheNextPageAndThenSaysThereIsNoMore() {
        // Phones run from "13900000011" to "13900000031", with names 求职者1 to 求职者21 in save order.
        // That is one more seeker than the first page shows.
        for (int i = 1; i <= 21; i++) Seekers.saved("139000000" + (10 + i), "求职者" + i, 11, 25, 5, 8, "广州市");
        Companies.authenticated(server, "13700000001", "星光美发");
        List<ActivityController<MainActivity>> opened = new ArrayList<>();
        // A first page of 20 rows. Newest first, so 求职者21 leads and 求职者1 is still unloaded.
        MainActivity main = open(opened, 20);
        RecyclerView list = main.findViewById(R.id.recycleView);
        assertEquals("求职者21", names(list).split("\\|")[0]);
        // false loads the next page. It adds only the one remaining seeker, 求职者1, as row index 20.
        Session.pull(main.findViewById(R.id.fl_main_content), false);
        Host.until(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("求职者1", names(list).split("\\|")[20]);
        // A third page has nothing, so the end toast appears and the count stays at 21 with no
        // duplicate rows.
        Session.pull(main.findViewById(R.id.fl_main_content), false);
        Host.until(() -> "到底啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, list.getAdapter().getItemCount());
        for (ActivityController<MainActivity> controller : opened) controller.pause().stop().destroy();
    }
}
