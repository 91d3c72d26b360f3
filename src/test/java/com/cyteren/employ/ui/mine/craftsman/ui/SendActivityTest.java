/*
 * One company posts three jobs, and the seeker saves a resume and applies to job 2 and then job 1.
 * SendActivity must list the two applications newest first, with salary and today's send date, and
 * hide the empty view. The tapped row's intent is kept, the list is destroyed, and JobPages.open
 * builds the job page from that intent. That page must show the applied state.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.cyteren.employ.ui.home.company.detail.job.JobPages;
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

/** My applications: newest first, each opening its job page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendActivityTest {

    @Test
    public void myApplicationsNewestFirstOpenTheirJobPage() throws Exception {
        StandInServer server = StandInServer.start();
        Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 8, 12);
        Companies.postJob(21, "深圳市", 6, 9);
        Companies.postJob(31, "广州市", 5, 7);
        // Logs in first, then saves the resume, because Seekers.save acts on the account already
        // logged in.
        Session.login("13900000001", 0);
        Seekers.save("小美", 11, 30, 4, 5, "广州市");
        // Applying to job 2 before job 1 makes newest-first differ from posting order: row 0 is
        // expected to be job 1 (type 11) and row 1 job 2 (type 21).
        assertTrue(Seekers.apply(2));
        assertTrue(Seekers.apply(1));

        ActivityController<SendActivity> controller = Robolectric.buildActivity(SendActivity.class).setup();
        SendActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        Session.row(list, 1);
        assertEquals("发型师|美容师", Session.texts(list, R.id.name));
        // The salaries as posted, in thousands: 8 to 12 for job 1 and 6 to 9 for job 2.
        assertEquals("8—12K|6—9K", Session.texts(list, R.id.salary));
        String sent = "投递时间:" + new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertEquals(sent + "|" + sent, Session.texts(list, R.id.time));
        assertEquals(View.GONE, screen.findViewById(R.id.noResult).getVisibility());

        // Cleared so that the row tap's intent is the next one read.
        shadowOf(screen).clearNextStartedActivities();
        // Row 1 is the application to job 2.
        Session.tap(Session.row(list, 1));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterpriseJobDetailActivity.class.getName(), open.getComponent().getClassName());
        controller.pause().stop().destroy();
        // The list is already destroyed, and the job page is built only from the intent the tap
        // produced.
        ActivityController<EnterpriseJobDetailActivity> job = JobPages.open(open);
        assertEquals("美容师", ((TextView) job.get().findViewById(R.id.jobName)).getText().toString());
        // For an applied job, fromTime shows the application's send date.
        assertEquals(sent, ((TextView) job.get().findViewById(R.id.fromTime)).getText().toString());
        assertEquals("已投递", ((TextView) job.get().findViewById(R.id.craftsmanPost)).getText().toString());
        job.pause().stop().destroy();
    }
}
