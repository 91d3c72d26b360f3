package com.cyteren.employ.ui.mine.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The resumes sent to the company's jobs, opened for 5 美贝 or as VIP, and the ones it marks not suitable. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceivedResumeActivityTest {
    private StandInServer server;
    /**
     * company is the account id from authenticated, used to grant coins and VIP. first is the
     * first applicant's id, expected as the "id" extra when NotSuitActivity opens that resume.
     */
    private int company, first;

    /** 星光美发 posts 发型师 and 美容师; 小美 applies to the first, then 小丽 to the second. */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        company = Companies.authenticated(server, "13700000001", "星光美发");
        Companies.postJob(11, "广州市", 8, 12);
        Companies.postJob(21, "广州市", 6, 9);
        first = Seekers.saved("13900000001", "小美", 11, 26, 5, 8, "广州市");
        Seekers.apply(1);
        Seekers.saved("13900000002", "小丽", 21, 24, 4, 6, "广州市");
        Seekers.apply(2);
        // The company logs in last, so every screen below is seen from its side.
        Session.login("13700000001", 1);
    }

    private static RecyclerView list(ReceivedResumeActivity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Waiting for an exact row count means the same helper can also await a filtered list.
        Host.until(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The resume page the received resume opened, once it shows. */
    private static ActivityController<PersonDetailActivity> opened(ReceivedResumeActivity screen) {
        ActivityController<PersonDetailActivity> person = Session.started(screen, PersonDetailActivity.class);
        // A non-empty name shows the resume has loaded, so fields read afterwards are filled in.
        Host.until(() -> ((TextView) person.get().findViewById(R.id.name)).getText().length() > 0);
        return person;
    }

    @Test
    public void theResumesSentShowNewestFirstOrTheUnviewedAloneAndOpenFor5CoinsOrAsVip() {
        // The newest notice is the second application, which matches the top row below.
        assertEquals("5 收到简历/小丽投递了美容师", Session.notices().get(0));
        ActivityController<ReceivedResumeActivity> controller =
                Robolectric.buildActivity(ReceivedResumeActivity.class).setup();
        ReceivedResumeActivity screen = controller.get();
        RecyclerView list = list(screen, 2);
        assertEquals("小丽|小美", Session.texts(list, R.id.name));
        assertEquals("美容师|发型师", Session.texts(list, R.id.jobName));
        // The red dot marks an unopened resume and clears once the resume is opened.
        assertEquals(View.VISIBLE, Session.row(list, 0).findViewById(R.id.redDot).getVisibility());

        // no 美贝 and no VIP: the offer to become VIP or buy 美贝
        Session.tap(Session.row(list, 0));
        assertTrue(Session.popup().findViewById(R.id.buyMeiBei) != null);
        // The popup is dismissed so the next tap reaches the list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // Five coins pay for exactly one opening, so the later reopen shows that opened resumes
        // stay free.
        server.grantCoins(company, 5);
        Session.tap(Session.row(list, 0));
        Dialog useCoins = Session.useCoins();
        assertEquals("使用5美贝查看对方简历", ((TextView) useCoins.findViewById(R.id.message)).getText().toString());
        // or become VIP instead
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(useCoins.findViewById(R.id.beVip));
        assertEquals(MyVipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Session.tap(Session.row(list, 0));
        // The second tap shows the same dialog again, and this time its coin button is used.
        Host.until(useCoins::isShowing);
        Session.tap(useCoins.findViewById(R.id.useCoin));
        ActivityController<PersonDetailActivity> person = opened(screen);
        assertEquals("小丽", ((TextView) person.get().findViewById(R.id.name)).getText().toString());
        // The not-suitable button is offered on a resume opened from the received list.
        assertEquals(View.VISIBLE, person.get().findViewById(R.id.notFit).getVisibility());
        person.get().onBackPressed();
        // Handing the page's result back refreshes the row, which clears its red dot.
        Session.handBack(screen, person);
        assertEquals(View.GONE, Session.row(list, 0).findViewById(R.id.redDot).getVisibility());

        // opened once, it opens again without 美贝 (none left)
        Session.tap(Session.row(list, 0));
        person = opened(screen);
        person.get().onBackPressed();
        Session.handBack(screen, person);

        // The filter leaves only the never-opened resume. VIP is then granted, so that resume
        // opens without coins or a dialog.
        Session.tap(screen.findViewById(R.id.onlyShowLay));
        Host.until(() -> "小美".equals(Session.texts(list, R.id.name)));
        server.grantVip(company, 30);
        Session.tap(Session.row(list, 0));
        assertEquals("小美", ((TextView) opened(screen).get().findViewById(R.id.name)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aResumeMarkedNotSuitableLeavesTheListForTheNotSuitableOneAndTheJobSeekerIsTold() {
        // With VIP from the start, no coin step comes between the tap and the resume.
        server.grantVip(company, 30);
        ActivityController<ReceivedResumeActivity> controller =
                Robolectric.buildActivity(ReceivedResumeActivity.class).setup();
        ReceivedResumeActivity screen = controller.get();
        RecyclerView list = list(screen, 2);
        // Row 1 is the older application, the first applicant's.
        Session.tap(Session.row(list, 1));
        ActivityController<PersonDetailActivity> person = opened(screen);
        Session.tap(person.get().findViewById(R.id.notFit));
        Host.until(() -> Session.confirmation() != null && Session.confirmation().isShowing());
        // Marking goes through the confirmation's positive button, and the toast shows the server
        // accepted it.
        Session.tap(Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE));
        Host.until(() -> "已设置为不合适".equals(ShadowToast.getTextOfLatestToast()));
        Session.handBack(screen, person);
        // Only the other applicant remains in the list.
        assertEquals("小丽", Session.texts(list, R.id.name));
        controller.pause().stop().destroy();

        ActivityController<NotSuitActivity> notSuit = Robolectric.buildActivity(NotSuitActivity.class).setup();
        RecyclerView marked = notSuit.get().findViewById(R.id.recycleView);
        Session.row(marked, 0);
        assertEquals("小美", Session.texts(marked, R.id.name));
        // A marked row carries the time of the reply.
        assertTrue(Session.texts(marked, R.id.time).startsWith("回复时间:"));
        Session.tap(Session.row(marked, 0));
        Intent opened = shadowOf(notSuit.get()).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The resume opens by the applicant's id, passed as the "id" extra.
        assertEquals(first, opened.getIntExtra("id", -1));
        notSuit.pause().stop().destroy();

        // The first applicant logs in and finds the not-suitable notice as the newest.
        Session.login("13900000001", 0);
        assertEquals("3 不合适/星光美发认为你不适合发型师职位", Session.notices().get(0));
    }
}
