/*
 * Checks the enterprise's interview list: two seekers are saved, three jobs posted and four
 * invitations sent with different answers and times, and each of the screen's four tabs holds
 * exactly one of them. Seekers answer through JobFavoritePresenter while logged in as themselves;
 * then the company logs in and opens InterviewedActivity, and tapping a pending row must open that
 * seeker's resume with the interview time.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.interview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.home.presenter.JobFavoritePresenter;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The enterprise's interview invitations, by the job seekers' answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterviewedActivityTest {
    /**
     * Unix seconds one day ahead; invitation times are passed in seconds and multiplied by 1000
     * only to format them.
     */
    private final long tomorrow = System.currentTimeMillis() / 1000 + 86_400;

    /** The job seeker (its phone) accepts or refuses the invitation as its job page's menu does. */
    private static void answer(String phone, int invitation, boolean accept) {
        // The seeker logs in with 0 as the second argument, the company later with 1.
        Session.login(phone, 0);
        List<Integer> answers = new ArrayList<>();
        JobFavoritePresenter presenter = new JobFavoritePresenter((state, request) -> answers.add(state));
        // Acceptance goes through loadFavoriteState and refusal through toggleFavorite; the wait
        // ends when the presenter's single callback arrives.
        if (accept) presenter.loadFavoriteState(invitation);
        else presenter.toggleFavorite(invitation);
        Host.until(() -> answers.size() == 1);
    }

    /** The name and job of the list's one row. */
    private static String row(RecyclerView list) {
        return Session.texts(list, R.id.name) + " " + Session.texts(list, R.id.jobName);
    }

    @Test
    public void theInvitedJobSeekersAreListedByTheirAnswerAndOpenTheirResume() throws Exception {
        StandInServer server = StandInServer.start();
        int first = Seekers.saved("13900000001", "小美", 11, 26, 5, 8, "广州市");
        int second = Seekers.saved("13900000002", "小丽", 21, 24, 4, 6, "广州市");
        Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 8, 12);
        Companies.postJob(21, "广州市", 6, 9);
        Companies.postJob(31, "广州市", 5, 7);
        // Invitations name jobs by posting order: job 1 is code 11 (发型师), job 2 code 21 (美容师), job
        // 3 code 31 (美甲师). The first is accepted, the second refused, the third set a day before
        // now, and the fourth left unanswered.
        Companies.invite(first, 1, tomorrow);
        Companies.invite(second, 2, tomorrow);
        Companies.invite(first, 3, tomorrow - 2 * 86_400);
        Companies.invite(second, 1, tomorrow + 3600);
        answer("13900000001", 1, true);
        answer("13900000002", 2, false);

        Session.login("13700000001", 1);
        ActivityController<InterviewedActivity> controller =
                Robolectric.buildActivity(InterviewedActivity.class).setup();
        InterviewedActivity screen = controller.get();
        // Tab 0 holds the unanswered invitation, tab 1 the accepted one, tab 2 the refused one and
        // tab 3 the past one, as the row assertions show.
        RecyclerView pending = Session.tab(screen, 0, 1);
        assertEquals("小丽", Session.texts(pending, R.id.name));
        assertEquals("发型师", Session.texts(pending, R.id.jobName));
        // Built the same way the row formats it, from (tomorrow + 3600) seconds turned into
        // milliseconds.
        String time = "面试时间:" + new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date((tomorrow + 3600) * 1000));
        assertEquals(time, Session.texts(pending, R.id.time));
        assertEquals("小美 发型师", row(Session.tab(screen, 1, 1)));
        assertEquals("小丽 美容师", row(Session.tab(screen, 2, 1)));
        assertEquals("小美 美甲师", row(Session.tab(screen, 3, 1)));

        // Clearing first makes the next started activity the one the row tap launches.
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(Session.row(Session.tab(screen, 0, 1), 0));
        Intent person = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(second, person.getIntExtra("id", -1));
        assertEquals(time, person.getStringExtra("fromTime"));
        controller.pause().stop().destroy();
    }
}
