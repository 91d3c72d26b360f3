/*
 * Checks the enterprise's "mine" tab inside MainActivity against StandInServer, which the tests
 * drive directly to approve authentication or grant coins. One test follows the seven-item menu
 * through no authentication, a pending one and an approved one, and checks what each tap toasts or
 * starts. The other builds follows, applications, an invitation and a refusal through the app's
 * own presenters, then reads the four counters in the header. The menu helpers scroll and idle the
 * looper before each tap, so the item's view holder exists.
 */
package com.cyteren.employ.ui.mine.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyAccountActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyCollectActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyOrderActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyVipActivity;
import com.cyteren.employ.ui.mine.enterprise.presenter.AuthSubmitPresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.job.JobManagerActivity;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.Community;
import com.cyteren.employ.ui.mine.craftsman.Seekers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The enterprise's "mine" tab: the header from the company's state, its counters, and the menu gated by
 * authentication.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FirmMyFragmentTest {
    /**
     * Kept in a field so tests can approve authentication and grant coins on the same instance
     * setUp started.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void menuAsksForAuthenticationUntilTheReviewApprovesItThenEachItemOpensItsScreen() {
        // Role 1 is the enterprise role, the same one Companies.authenticated uses.
        int id = Session.login("13900005701", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Clears whatever MainActivity started during setup, so next() sees only activities
        // started by menu taps.
        shadowOf(main).clearNextStartedActivities();
        Session.tap(main.findViewById(R.id.ll_my));
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FirmMyFragment).findFirst().get().getView();
        RecyclerView menu = tab.findViewById(R.id.recycleView);
        // Waits until the adapter holds all seven entries; before that, positions 3 to 6 would not
        // exist.
        Host.until(() -> menu.getAdapter().getItemCount() == 7);

        // Before any authentication, item 3 toasts and also starts the authentication screen.
        tapItem(menu, 3);
        assertEquals("请先认证", ShadowToast.getTextOfLatestToast());
        assertEquals(EnterpriseAuthActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("认证成功限时送VIP会员", message(menu, 0));

        // submitted through the form's own request: pending until the review
        List<Integer> submitted = new ArrayList<>();
        new AuthSubmitPresenter((field, msg) -> submitted.add(field)).submitAuth(Companies.form("美丽发型工作室"));
        Host.until(() -> submitted.size() == 1);
        // The tab only reloads its data when it shows again, so pause and resume stand in for
        // coming back to it.
        reload(controller);
        // A pending submission clears item 0's promotion text, which shows the reload has taken
        // effect.
        Host.until(() -> message(menu, 0).isEmpty());
        tapItem(menu, 1);
        assertEquals("认证中，请成功后再试", ShadowToast.getTextOfLatestToast());
        // While the review is pending, gated items only toast; nothing is started.
        assertNull(next(main));

        server.approveAuthentication(id);
        server.grantCoins(id, 25);
        reload(controller);
        // 25 coins are granted before the reload, so the balance in item 2 shows the same reload
        // that carried the approval.
        Host.until(() -> "25美贝".equals(message(menu, 2)));
        assertEquals("美丽发型工作室", ((TextView) tab.findViewById(R.id.companyName)).getText().toString());
        assertEquals("", message(menu, 0));
        tapItem(menu, 1);
        assertEquals(MyVipActivity.class.getName(), next(main).getComponent().getClassName());
        tapItem(menu, 2);
        assertEquals(MyAccountActivity.class.getName(), next(main).getComponent().getClassName());
        tapItem(menu, 3);
        assertEquals(JobManagerActivity.class.getName(), next(main).getComponent().getClassName());
        tapItem(menu, 4);
        assertEquals(MyCollectActivity.class.getName(), next(main).getComponent().getClassName());
        tapItem(menu, 5);
        assertEquals(MyOrderActivity.class.getName(), next(main).getComponent().getClassName());
        tapItem(menu, 6);
        // The last item opens a share dialog instead of an activity, so it is checked through
        // ShadowDialog and dismissed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();
        controller.pause().stop().destroy();
    }

    /** The tab loads again as it does each time it shows. */
    private static void reload(ActivityController<MainActivity> controller) {
        controller.pause().resume();
    }

    private static String message(RecyclerView menu, int position) {
        return ((TextView) item(menu, position).findViewById(R.id.tv_message)).getText().toString();
    }

    private static void tapItem(RecyclerView menu, int position) {
        Session.tap(item(menu, position));
    }

    private static View item(RecyclerView menu, int position) {
        // RecyclerView binds holders only for laid-out rows; scrolling and idling make sure
        // findViewHolderForAdapterPosition does not return null.
        menu.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(MainActivity main) {
        // Each call removes the intent it returns, so a following assertNull sees only new starts.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theCountersCountTheFollowsReceivedResumesInvitationsAndRefusals() throws Exception {
        // The phone is the same as in the first test; each test runs against the server its own
        // setUp started.
        int id = Companies.authenticated(server, "13900005701", "美丽发型工作室");
        Companies.postJob(11, "广州市", 8, 12);
        int first = Seekers.saved("13900000001", "小美", 11, 26, 5, 8, "广州市");
        Seekers.apply(1);
        Community.follow("13900000001", 0, 2, id);
        Seekers.saved("13900000002", "小丽", 21, 24, 4, 6, "广州市");
        Seekers.apply(1);
        // This second follow is made from the company's phone towards the first seeker's id.
        Community.follow("13900005701", 1, 0, first);
        // The interview time is given in seconds, one day from now (86,400 s), as the invitation
        // API expects.
        Companies.invite(first, 1, System.currentTimeMillis() / 1000 + 86_400);
        // Marks application 2, the second seeker's, as not suitable.
        Companies.notSuitable(2);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Session.tap(controller.get().findViewById(R.id.ll_my));
        View tab = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FirmMyFragment).findFirst().get().getView();
        // Waits for the received counter to load, then joins the other four so a single assertion
        // reports them together.
        Host.until(() -> "1".equals(text(tab, R.id.myReceive)));
        assertEquals("1|1|1|1", text(tab, R.id.myConcern) + "|" + text(tab, R.id.myFans) + "|"
                + text(tab, R.id.invitation) + "|" + text(tab, R.id.notFit));
        controller.pause().stop().destroy();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }
}
