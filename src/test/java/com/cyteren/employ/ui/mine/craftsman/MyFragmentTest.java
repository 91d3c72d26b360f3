/*
 * Drives the job seeker's "mine" tab inside MainActivity under Robolectric, against the server
 * that StandInServer.start() begins for each test. Each test first seeds its data through the
 * Seekers, Companies and Community helpers, logs in as the seeker, and only then calls open(). The
 * fragment's first requests therefore already see that data. The helpers text(), menu() and
 * opens() read the controller and tab fields that open() sets, so they only work after it has run.
 * Every test ends by pausing, stopping and destroying the activity.
 */
package com.cyteren.employ.ui.mine.craftsman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.Community;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.LookedActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.NotSuitActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.RefreshResumeActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.SendActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.ShieldActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.interview.InterviewedActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.ui.mine.enterprise.ui.MyAccountActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyCollectActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyOrderActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyVipActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.concern.MyConcernActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.fans.MyFansActivity;
import com.cyteren.employ.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The job seeker's "mine" tab: the header from the account's resume and 美贝, its counters, the prompt, and where each
 * item leads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFragmentTest {
    /**
     * Set by open() and read by opens(), which fetches the next activity that this main screen
     * started.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Root view of the MyFragment found after the tab tap; text() and menu() look up their views
     * through it, so they fail until open() has run.
     */
    private View tab;

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops whatever the main screen started during setup, so the first
        // getNextStartedActivity() in a test sees only what a tap inside the tab opened.
        shadowOf(controller.get()).clearNextStartedActivities();
        // The fragment is looked up only after this tap, and findFirst().get() throws if no
        // MyFragment is attached by then.
        Session.tap(controller.get().findViewById(R.id.ll_my));
        tab = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView();
    }

    private String text(int id) {
        // The cast is unchecked, so the id must name a TextView.
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private RecyclerView menu() {
        RecyclerView menu = tab.findViewById(R.id.recycleView);
        // Waits for all seven rows, the count both tests depend on: rows 0 to 5 open screens and
        // row 6 opens the share dialog.
        Host.until(() -> menu.getAdapter().getItemCount() == 7);
        return menu;
    }

    /** Taps the view and answers the screen it opened. */
    private String opens(View view) {
        Session.tap(view);
        // getNextStartedActivity() consumes the intent, so each call in a loop sees only the
        // screen that its own tap opened; if the tap opened nothing, getComponent() throws.
        return shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void incompleteResumeIsPromptedAndCannotBeRefreshed() throws Exception {
        StandInServer.start();
        // Logs in without saving a resume, so the tab is expected to show the complete-your-resume
        // prompt.
        Session.login("13900000005", 0);
        open();
        Host.until(() -> tab.findViewById(R.id.infoHint).getVisibility() == View.VISIBLE);
        assertEquals("完善简历", text(R.id.infoHintGoText));
        assertEquals(MyResumeActivity.class.getName(), opens(tab.findViewById(R.id.infoHintGo)));
        // Row 2 is the refresh item, matching RefreshResumeActivity's place in the next test's
        // screen order; with no resume it only shows a toast, which the null check below confirms.
        Session.tap(Session.row(menu(), 2));
        assertEquals("请完善简历", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void headerShowsTheSavedResumeAndEachItemOpensItsScreen() throws Exception {
        StandInServer server = StandInServer.start();
        // Seekers.saved logs in as well, so no separate login is needed before open().
        int id = Seekers.saved("13900000006", "小美", 11, 26, 5, 8, "广州市");
        // Three coins are granted before the tab loads, so row 1 is expected to read "3美贝".
        server.grantCoins(id, 3);
        open();
        Host.until(() -> text(R.id.nickName).equals("小美"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.sexIcon).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.hide).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.infoHint).getVisibility());
        RecyclerView menu = menu();
        // Row 1's message column carries the coin balance followed by the unit.
        assertEquals("3美贝", ((TextView) Session.row(menu, 1).findViewById(R.id.tv_message)).getText().toString());

        // Menu rows 0 to 5 in order; row 6 is checked apart because it shows a dialog instead of
        // starting a screen.
        Class<?>[] screens = {MyVipActivity.class, MyAccountActivity.class, RefreshResumeActivity.class,
                ShieldActivity.class, MyCollectActivity.class, MyOrderActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), opens(Session.row(menu, i)));
        }
        Session.tap(Session.row(menu, 6));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Dismissed so that the taps that follow reach the tab rather than the dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // lays and opened are paired by index, so both arrays must keep the same length and order.
        int[] lays = {R.id.setting, R.id.editBaseInfo, R.id.myConcernLay, R.id.myFansLay, R.id.sendLay, R.id.lookedLay,
                R.id.invitationLay, R.id.notFitLay};
        Class<?>[] opened = {SettingActivity.class, MyResumeActivity.class, MyConcernActivity.class, MyFansActivity.class,
                SendActivity.class, LookedActivity.class, InterviewedActivity.class, NotSuitActivity.class};
        for (int i = 0; i < lays.length; i++) {
            assertEquals(opened[i].getName(), opens(tab.findViewById(lays[i])));
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void theCountersCountTheFollowsApplicationsLooksInvitationsAndRefusals() throws Exception {
        StandInServer server = StandInServer.start();
        int company = Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 8, 12);
        Companies.postJob(21, "广州市", 6, 9);
        int seeker = Seekers.saved("13900000006", "小美", 11, 26, 5, 8, "广州市");
        // Two applications, so the applications counter is expected to read "2".
        Seekers.apply(1);
        Seekers.apply(2);
        Community.follow("13900000006", 0, 2, company);
        // the company opens the resume twice, follows, invites and finds one application not suitable
        Community.follow("13700000001", 1, 0, seeker);
        // One company views the resume twice: myView below reads "2", while looked reads "1".
        Companies.viewResume(seeker);
        Companies.viewResume(seeker);
        // The interview time is given in seconds, one day from now.
        Companies.invite(seeker, 1, System.currentTimeMillis() / 1000 + 86_400);
        Companies.notSuitable(2);

        // Logs in as the seeker again, so the counters are loaded for the seeker's account.
        Session.login("13900000006", 0);
        open();
        // Waits only on the applications counter, then reads the other five directly.
        Host.until(() -> text(R.id.send).equals("2"));
        // One follow each way gives 1 and 1, and the two resume views give 2.
        assertEquals("1|1|2", text(R.id.myConcern) + "|" + text(R.id.myFans) + "|" + text(R.id.myView));
        // looked is 1 despite the two views, then one invitation and one application marked not
        // suitable.
        assertEquals("1|1|1", text(R.id.looked) + "|" + text(R.id.invitation) + "|" + text(R.id.notFit));
        controller.pause().stop().destroy();
    }
}
