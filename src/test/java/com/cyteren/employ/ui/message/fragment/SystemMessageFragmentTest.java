/*
 * Checks the system notices of the message tab of MainActivity for both roles. Each test first has
 * other accounts act through the Community, Companies and Seekers helpers, then logs in and opens
 * the notices. openNotices waits for an exact row count, then lets both loads of the tab settle.
 * The help row is always first, and notices follow newest first, each with an unread badge. rows()
 * flattens every attached row to "title/text/badge" joined by "|", and opened() waits for and
 * consumes the next started intent to give its class name. tapsOpen taps each notice below the
 * help and matches the screens in order.
 */
package com.cyteren.employ.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.Community;
import com.cyteren.employ.ui.community.message.MessageLoveActivity;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.message.JobHelpActivity;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.craftsman.ui.LookedActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.NotSuitActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.interview.InterviewedActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.ReceivedResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.fans.MyFansActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The notices of the message tab: what others' actions made, unread until tapped, each routed by role; delete. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** The main screen on the notices of its message tab, once they show the given number of rows (the help first). */
    private static ActivityController<MainActivity> openNotices(int rows) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Session.tap(main.get().findViewById(R.id.ll_message));
        Session.tap(main.get().findViewById(R.id.tv_system_message));
        RecyclerView list = notices(main.get());
        // Waits on the adapter's item count, not on attached children, so rows off screen still
        // count.
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // the tab loads twice as it opens (MessageFragment's reload, then the fragment's own first load)
        Host.settle();
        return main;
    }

    private static RecyclerView notices(MainActivity main) {
        return main.findViewById(R.id.rv_system_message);
    }

    /** Title, text and unread badge ("" when none shows) of each row. */
    private static String rows(RecyclerView list) {
        // Looks up row 0 before reading children, like the chat list helper.
        Session.row(list, 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView badge = row.findViewById(R.id.tv_message_count);
            // One row becomes "title/text/badge", for example a notice with two unread gives
            // "赞了你/名剪造型赞了你的动态/2".
            rows.append(i == 0 ? "" : "|").append(text(row, R.id.tv_nickName)).append("/")
                    .append(text(row, R.id.tv_message)).append("/")
                    .append(badge.getVisibility() == View.VISIBLE ? badge.getText() : "");
        }
        return rows.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String opened(MainActivity main) {
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Consuming the intent lets the next call wait for the screen started after it.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void likesGatherInOneUnreadNoticeATapReadsItAndOpensTheLikesDeleteRemovesIt() {
        Community.publish("13800001851", 0, "新做的发型");
        Companies.authenticated(server, "13800001852", "丽人美发");
        // Two companies like the seeker's post, then the seeker likes it too.
        Community.like("13800001852", 1, 1);
        Companies.authenticated(server, "13800001853", "名剪造型");
        Community.like("13800001853", 1, 1);
        // one's own like tells no one
        Community.like("13800001851", 0, 1);

        ActivityController<MainActivity> controller = openNotices(2);
        MainActivity main = controller.get();
        RecyclerView list = notices(main);
        // The likes gather into one notice that names the latest liker, with count 2: the seeker's
        // own like adds nothing.
        assertEquals("求职帮助/你的在线求职小助手/|赞了你/名剪造型赞了你的动态/2", rows(list));
        // The tab's prompt dot shows while the notice is unread.
        Host.until(() -> main.findViewById(R.id.iv_system_message_prompt).getVisibility() == View.VISIBLE);
        shadowOf(main).clearNextStartedActivities();
        Session.tap(Session.row(list, 0));
        assertEquals(JobHelpActivity.class.getName(), opened(main));

        // Tapping the likes notice opens the likes screen and marks it read, so its badge empties
        // and the prompt hides.
        Session.tap(Session.row(list, 1).findViewById(R.id.ll_conversation));
        assertEquals(MessageLoveActivity.class.getName(), opened(main));
        Host.until(() -> rows(list).endsWith("名剪造型赞了你的动态/"));
        Host.until(() -> main.findViewById(R.id.iv_system_message_prompt).getVisibility() == View.GONE);

        Session.tap(Session.row(list, 1).findViewById(R.id.btn_delete));
        // Delete removes the notice row and leaves only the help row.
        assertEquals("求职帮助/你的在线求职小助手/", rows(list));
        controller.pause().stop().destroy();
        // A fresh main screen also loads a single row, so the deletion outlasts the screen that
        // made it.
        openNotices(1).pause().stop().destroy();
    }

    @Test
    public void eachOfAJobSeekersNoticesOfLooksInvitationsRefusalsAndFansOpensItsScreen() {
        Companies.authenticated(server, "13800001856", "星光美发");
        Companies.postJob(11, "广州市", 8, 12);
        int seeker = Seekers.saved("13800001857", "小美", 11, 26, 5, 8, "广州市");
        Seekers.apply(1);
        // the company follows the job seeker, opens the resume, invites and finds the application not suitable
        Community.follow("13800001856", 1, 0, seeker);
        Companies.viewResume(seeker);
        // The interview time is in epoch seconds, one day ahead: now divided by 1000, plus 86,400.
        Companies.invite(seeker, 1, System.currentTimeMillis() / 1000 + 86_400);
        Companies.notSuitable(1);

        Session.login("13800001857", 0);
        // Five rows: the help plus one notice for each of the company's four actions.
        ActivityController<MainActivity> controller = openNotices(5);
        // Screens run newest first, the reverse of the actions above: not suitable, invitation,
        // resume viewed, follow.
        tapsOpen(controller.get(), NotSuitActivity.class, InterviewedActivity.class, LookedActivity.class,
                MyFansActivity.class);
        controller.pause().stop().destroy();
    }

    @Test
    public void anEnterpriseSeesItsAuthenticationsReviewLikesFansAndResumesEachTapOpensItsScreen() {
        int company = Companies.authenticated(server, "13800001854", "丽人美发");
        Companies.postJob(11, "广州市", 8, 12);
        Community.publish("13800001854", 1, "店里新到的染发膏");
        Seekers.saved("13800001855", "小美", 11, 26, 5, 8, "广州市");
        Seekers.apply(1);
        // The seeker follows the company and likes its post after applying, so the enterprise's
        // notices come from three actions plus its own authentication.
        Community.follow("13800001855", 0, 2, company);
        Community.like("13800001855", 0, 1);

        Session.login("13800001854", 1);
        ActivityController<MainActivity> controller = openNotices(5);
        MainActivity main = controller.get();
        // Newest first: like, follow, resume received, then authentication success, the oldest, at
        // the bottom with one unread each.
        assertEquals("求职帮助/你的在线求职小助手/|赞了你/小美赞了你的动态/1|关注了你/小美关注了你/1|收到简历/小美投递了发型师/1"
                + "|认证成功/您可完善简历或联系求职者与企业/1", rows(notices(main)));
        tapsOpen(main, MessageLoveActivity.class, MyFansActivity.class, ReceivedResumeActivity.class,
                EnterpriseAuthActivity.class);
        controller.pause().stop().destroy();
    }

    /** Each notice below the help, tapped in turn, opens its screen. */
    private static void tapsOpen(MainActivity main, Class<?>... screens) {
        // Cleared once, since opened() consumes each intent as the loop goes.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < screens.length; i++) {
            // Row i + 1 skips the help row at position 0.
            Session.tap(Session.row(notices(main), i + 1).findViewById(R.id.ll_conversation));
            assertEquals(screens[i].getName(), opened(main));
        }
    }
}
