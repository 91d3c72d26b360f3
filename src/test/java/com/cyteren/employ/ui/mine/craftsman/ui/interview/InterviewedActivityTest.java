/*
 * One company posts three jobs and invites the seeker to each: two interviews are tomorrow, an
 * hour apart, and one was yesterday. The tests then check InterviewedActivity's four tabs and the
 * answers given on EnterpriseJobDetailActivity, which is opened for a result and handed back.
 * setUp leaves the seeker logged in with the list already built. Both tests share the tomorrow
 * field, so expected times are derived from it and not from the clock.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.interview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The interview invitations the enterprises sent, by state, and the answer given on the job page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterviewedActivityTest {
    /**
     * Seconds, taken once per test instance, so the invitations and face() use the same instant.
     */
    private final long tomorrow = System.currentTimeMillis() / 1000 + 86_400;
    private ActivityController<InterviewedActivity> controller;
    private InterviewedActivity screen;

    /** 星光美发 posts 发型师, 美容师 and 美甲师 and invites the job seeker for the first two tomorrow, for the last yesterday. */
    @Before
    public void setUp() throws Exception {
        StandInServer server = StandInServer.start();
        // Gives the seeker's account id to invite; the company login that follows switches
        // accounts, hence the second login below.
        int seeker = Session.login("13900000001", 0);
        Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 8, 12);
        Companies.postJob(21, "广州市", 6, 9);
        Companies.postJob(31, "广州市", 5, 7);
        Companies.invite(seeker, 1, tomorrow);
        // An hour after job 1's interview, so job 2 is expected to come first in the pending list.
        Companies.invite(seeker, 2, tomorrow + 3600);
        // Tomorrow minus two days is yesterday, so this invitation is overdue from the start.
        Companies.invite(seeker, 3, tomorrow - 2 * 86_400);
        Session.login("13900000001", 0);
        controller = Robolectric.buildActivity(InterviewedActivity.class).setup();
        screen = controller.get();
    }

    private static String face(long seconds) {
        // The value is multiplied by 1000 because Date takes milliseconds.
        return "面试时间:" + new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(seconds * 1000));
    }

    @Test
    public void theInvitationsAreListedByState() {
        // Pending tab: job 2 (type 21, the later time) above job 1 (type 11).
        RecyclerView pending = Session.tab(screen, 0, 2);
        assertEquals("美容师|发型师", Session.texts(pending, R.id.name));
        assertEquals(face(tomorrow + 3600) + "|" + face(tomorrow), Session.texts(pending, R.id.time));
        // Accepted and refused start empty; only the overdue invitation sits in tab 3.
        Session.tab(screen, 1, 0);
        Session.tab(screen, 2, 0);
        assertEquals("美甲师", Session.texts(Session.tab(screen, 3, 1), R.id.name));
        controller.pause().stop().destroy();
    }

    /** Opens the row's job page as the list does, for a result. */
    private ActivityController<EnterpriseJobDetailActivity> openInvitation(RecyclerView list, int row) {
        Session.tap(Session.row(list, row));
        ActivityController<EnterpriseJobDetailActivity> page = Session.started(screen, EnterpriseJobDetailActivity.class);
        // The page counts as loaded once its empty view is hidden.
        Host.until(() -> page.get().findViewById(R.id.noResult).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void anInvitationIsAcceptedOrRefusedOnItsJobPageAndMovesToThatList() {
        // Row 0 of the pending tab is job 2's invitation.
        ActivityController<EnterpriseJobDetailActivity> page = openInvitation(Session.tab(screen, 0, 2), 0);
        EnterpriseJobDetailActivity job = page.get();
        assertEquals("美容师", ((TextView) job.findViewById(R.id.jobName)).getText().toString());
        assertEquals(face(tomorrow + 3600), ((TextView) job.findViewById(R.id.fromTime)).getText().toString());
        assertEquals(View.VISIBLE, job.findViewById(R.id.accept).getVisibility());
        Session.tap(job.findViewById(R.id.accept));
        Host.until(() -> "已接受".equals(ShadowToast.getTextOfLatestToast()));
        // After accepting, the accept button is hidden and refuse is disabled.
        Host.until(() -> job.findViewById(R.id.accept).getVisibility() == View.GONE);
        assertFalse(job.findViewById(R.id.refuse).isEnabled());
        // Handed back, the list moves job 2 from pending (now one row) to accepted.
        Session.handBack(screen, page);
        assertEquals("发型师", Session.texts(Session.tab(screen, 0, 1), R.id.name));
        assertEquals("美容师", Session.texts(Session.tab(screen, 1, 1), R.id.name));

        // The one pending row left is job 1's.
        page = openInvitation(Session.tab(screen, 0, 1), 0);
        Session.tap(page.get().findViewById(R.id.refuse));
        Host.until(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        Session.handBack(screen, page);
        // Pending is now empty and job 1 has moved to the refused tab.
        Session.tab(screen, 0, 0);
        assertEquals("发型师", Session.texts(Session.tab(screen, 2, 1), R.id.name));

        // an overdue invitation can no longer be answered
        page = openInvitation(Session.tab(screen, 3, 1), 0);
        // The overdue invitation shows the same locked state as an answered one.
        assertEquals(View.GONE, page.get().findViewById(R.id.accept).getVisibility());
        assertFalse(page.get().findViewById(R.id.refuse).isEnabled());
        page.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
