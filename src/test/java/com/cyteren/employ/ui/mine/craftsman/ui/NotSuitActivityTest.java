/*
 * A company posts two jobs, the seeker applies to both, and the company marks application 1 not
 * suitable. NotSuitActivity, opened under the seeker's login, must list only that application,
 * show today's reply date, and open job 1 when the row is tapped. The logins decide who acts: the
 * marking runs as the company and the listing runs as the seeker.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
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

/** The job seeker's applications that the companies marked not suitable. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotSuitActivityTest {

    @Test
    public void theApplicationsMarkedNotSuitableAreListedAndOpenTheirJob() throws Exception {
        StandInServer server = StandInServer.start();
        Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 8, 12);
        Companies.postJob(21, "广州市", 6, 9);
        Seekers.saved("13900000001", "小美", 11, 26, 5, 8, "广州市");
        Seekers.apply(1);
        Seekers.apply(2);
        // the company marks the first application not suitable, as the resume page's button does
        Session.login("13700000001", 1);
        // Application 1 is the one to job 1, whose job type is 11.
        Companies.notSuitable(1);

        Session.login("13900000001", 0);
        ActivityController<NotSuitActivity> controller = Robolectric.buildActivity(NotSuitActivity.class).setup();
        NotSuitActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        Session.row(list, 0);
        // Only the marked application is listed; the second application stays off this list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("发型师", Session.texts(list, R.id.name));
        // The reply date is today, because the marking ran moments earlier.
        assertEquals("回复时间:" + new SimpleDateFormat("yyyy.MM.dd").format(new Date()), Session.texts(list, R.id.time));
        // Cleared so that the row tap's intent is the next one read.
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(Session.row(list, 0));
        Intent job = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterpriseJobDetailActivity.class.getName(), job.getComponent().getClassName());
        // The marked application was to job 1.
        assertEquals(1, job.getIntExtra("jobId", -1));
        controller.pause().stop().destroy();
    }
}
