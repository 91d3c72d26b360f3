/*
 * Drives JobHelpActivity for two roles in one test. The first login is role 0 and the second is
 * role 1, and each builds the screen and reads the questions in its ExpandableListView. The ask
 * helper clicks a question's row and searches the list for the answer that opens. For role 0 the
 * test also goes from the phone text through its confirmation to the dial intent.
 */
package com.cyteren.employ.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The help of the notices: each role's questions, an answer shown on a tap, and the hotline dialled once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class JobHelpActivityTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    /** Taps the question; the answer it shows, if one shows. */
    private static View ask(ExpandableListView faq, String question, String answer) {
        View row = (View) Session.withText(faq, question).getParent();
        while (row.getParent() != faq) row = (View) row.getParent();
        faq.performItemClick(row, faq.getPositionForView(row), 0);
        // Runs the work the click queued on the main looper, so the answer's view is in the list
        // before it is searched for.
        ShadowLooper.idleMainLooper();
        // withText gives null for text that is not shown, which the role checks rely on, so
        // callers assert non-null here.
        return Session.withText(faq, answer);
    }

    @Test
    public void eachRoleReadsItsOwnAnswersAndDialsTheHotline() {
        Session.login("13800001871", 0);
        ActivityController<JobHelpActivity> seeker = Robolectric.buildActivity(JobHelpActivity.class).setup();
        ExpandableListView faq = seeker.get().findViewById(R.id.elv_help);
        // Role 0 must not see the employer's question in its list.
        assertNull(Session.withText(faq, "如何快速招聘？"));
        assertNotNull(ask(faq, "简历完善到什么程度就能找工作了？", "编辑资料中至少将标有*的内容完善"));

        // The tap only opens a confirmation that carries the hotline number; nothing is dialled
        // until it is confirmed.
        Session.tap(seeker.get().findViewById(R.id.tv_phone));
        assertEquals("55501234", Session.alert());
        // Drops earlier started intents, so the next one read is the one the confirm button
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:55501234", dial.getDataString());
        // The screen is torn down before switching login, so the second screen is built fresh
        // under role 1.
        seeker.pause().stop().destroy();

        Session.login("13800001872", 1);
        ActivityController<JobHelpActivity> employer = Robolectric.buildActivity(JobHelpActivity.class).setup();
        ExpandableListView employerFaq = employer.get().findViewById(R.id.elv_help);
        // Role 1 sees the reverse: its own question and not the seeker's.
        assertNull(Session.withText(employerFaq, "简历完善到什么程度就能找工作了？"));
        assertNotNull(ask(employerFaq, "如何快速招聘？", "审核通过后，可发布职位"));
        employer.pause().stop().destroy();
    }
}
