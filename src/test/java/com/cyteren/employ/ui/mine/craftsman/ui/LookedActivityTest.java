/*
 * Two companies each open the seeker's page in PersonDetailActivity: the first with an intent that
 * carries an application id, the second with the seeker id alone. LookedActivity, opened as the
 * seeker, must list both viewers newest first, each with today's view date. look() builds the page
 * under whichever account is logged in at the time, waits for the name to load, and destroys the
 * page. Tapping the older row must open job 1, the job the first company's view came through.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Who viewed me: the companies that opened my resume, newest first, each with a job of theirs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookedActivityTest {

    /** The logged-in enterprise opens the job seeker's page as the given intent does, and closes it. */
    private static void look(Intent intent) {
        // The viewer is whoever is logged in, so callers switch to the company's account before
        // calling this.
        ActivityController<PersonDetailActivity> page =
                Robolectric.buildActivity(PersonDetailActivity.class, intent).setup();
        // Waiting for a non-empty name means the page's request has been answered before the page
        // is destroyed.
        Host.until(() -> ((TextView) page.get().findViewById(R.id.name)).getText().length() > 0);
        page.pause().stop().destroy();
    }

    @Test
    public void theCompaniesThatOpenedMyResumeNewestFirstWithTheJobTheyCameThrough() throws Exception {
        StandInServer server = StandInServer.start();
        Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 8, 12);
        Companies.postJob(12, "广州市", 7, 10);
        Companies.authenticated(server, "13700000002", "云朵美甲");
        Companies.postJob(31, "深圳市", 5, 7);
        int seeker = Seekers.saved("13900000001", "小美", 11, 26, 5, 8, "广州市");
        Seekers.apply(1);

        Session.login("13700000001", 1);
        // send_id 1 is the seeker's application to job 1, made just above; row 1 is later expected
        // to open this job.
        look(new Intent().putExtra("id", seeker).putExtra("act", 0).putExtra("send_id", 1));
        // from the home tab: the company's newest online job stands for it
        Session.login("13700000002", 1);
        // The second company has only its job of type 31, which row 0 is expected to name.
        look(new Intent().putExtra("id", seeker));

        Session.login("13900000001", 0);
        ActivityController<LookedActivity> controller = Robolectric.buildActivity(LookedActivity.class).setup();
        LookedActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        Session.row(list, 1);
        // The second viewer is newest, so it comes first: the type-31 job in row 0 and the type-11
        // job in row 1, joined with "|".
        assertEquals("美甲师|发型师", Session.texts(list, R.id.name));
        String today = "查看时间:" + new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertEquals(today + "|" + today, Session.texts(list, R.id.time));
        // Cleared so that the row tap's intent is the next one read.
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(Session.row(list, 1));
        Intent job = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterpriseJobDetailActivity.class.getName(), job.getComponent().getClassName());
        // Job 1 is the job of the application the first company viewed through.
        assertEquals(1, job.getIntExtra("jobId", -1));
        controller.pause().stop().destroy();
    }
}
