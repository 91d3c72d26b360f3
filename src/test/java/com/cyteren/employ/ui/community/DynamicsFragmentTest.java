/*
 * Robolectric tests of the community feed on MainActivity, with posts created through Community's
 * helpers as different phone users and a StandInServer started before each test. They cover the
 * feed's order, where an author tap leads depending on the author's role and the viewer, a tap on
 * a post removed after the feed loaded, paging at the feed's end, a like seen by both liker and
 * author, two likes sent back to back, and the row's tip button deleting one's own post or
 * reporting another's. Each test tears its controller down through pause, stop and destroy before
 * opening the next screen.
 */
package com.cyteren.employ.ui.community;

import static com.cyteren.employ.Session.row;
import static com.cyteren.employ.Session.texts;
import static com.cyteren.employ.ui.community.Community.feed;
import static com.cyteren.employ.ui.community.Community.openFeed;
import static com.cyteren.employ.ui.community.Community.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.community.controller.impl.PublishPresenter;
import com.cyteren.employ.ui.community.dynamics.CraftsmanDetailActivity;
import com.cyteren.employ.ui.community.dynamics.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The community feed: newest first, each tap checked against deleted posts, authors routed by role; likes; delete or report. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsFragmentTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    /** Taps a view of the row showing the text, and returns the screen the app then starts. */
    private static Intent tapAndFollow(MainActivity main, String text, int id) {
        // Cleared first so an activity started earlier in the test is not mistaken for the one
        // this tap starts.
        shadowOf(main).clearNextStartedActivities();
        Session.tap(row(feed(main), text).findViewById(id));
        // Peeks rather than takes, so waiting does not consume the intent returned below.
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theFeedShowsNewestFirstAndAnAuthorTapLeadsToThatAuthorsPage() {
        int seeker = publish("13800000001", 0, "找一份发型师的工作");
        int company = publish("13800000002", 1, "门店招聘美甲师");
        // This last publish leaves its phone logged in, so the viewer is this post's author.
        publish("13800000003", 0, "今天第一次发动态");
        ActivityController<MainActivity> controller = openFeed(3);
        MainActivity main = controller.get();
        // texts joins the rows' contents with |, newest first, so the last post published leads.
        assertEquals("今天第一次发动态|门店招聘美甲师|找一份发型师的工作", texts(feed(main), R.id.tv_content));

        Intent seekerPage = tapAndFollow(main, "找一份发型师的工作", R.id.rl_detail);
        assertEquals(CraftsmanDetailActivity.class.getName(), seekerPage.getComponent().getClassName());
        assertEquals(seeker, seekerPage.getIntExtra("account_id", -1));
        Intent companyPage = tapAndFollow(main, "门店招聘美甲师", R.id.rl_detail);
        assertEquals(EnterpriseDetailActivity.class.getName(), companyPage.getComponent().getClassName());
        assertEquals(company, companyPage.getIntExtra("account_id", -1));
        // The viewer's own post opens MyResumeActivity instead of a public homepage.
        assertEquals(MyResumeActivity.class.getName(),
                tapAndFollow(main, "今天第一次发动态", R.id.rl_detail).getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void aTapOnAPostDeletedSinceTheFeedLoadedSaysSoAndOpensNothing() {
        int seeker = publish("13800000001", 0, "找一份发型师的工作");
        // The feed is loaded by a user other than the author, so the row survives in the adapter
        // after removal.
        Session.login("13800000003", 0);
        ActivityController<MainActivity> controller = openFeed(1);
        MainActivity main = controller.get();
        // The author logs back in to remove post 1, the id the first post gets here, as the report
        // test also expects.
        Session.login("13800000001", 0);
        Integer[] deleted = new Integer[1];
        new ItemStatusPresenter((status, position) -> deleted[0] = status).load(1, 0);
        Host.until(() -> deleted[0] != null);
        // Back to the viewer, whose feed still shows the removed row.
        Session.login("13800000003", 0);
        shadowOf(main).clearNextStartedActivities();

        // A tap on the content, not the author area; the app is expected to find the post gone and
        // start nothing.
        Session.tap(row(feed(main), "找一份发型师的工作").findViewById(R.id.tv_content));
        Host.until(() -> "该动态已被删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPullAtTheFeedsEndLoadsTheNextPageAndThenSaysThereIsNoMore() {
        publish("13800000001", 0, "第1条");
        // publish left phone 13800000001 logged in, so these 20 posts share its author, making 21
        // in all.
        for (int i = 2; i <= 21; i++) {
            Boolean[] sent = new Boolean[1];
            new PublishPresenter(ok -> sent[0] = ok).publish("第" + i + "条", "");
            Host.until(() -> sent[0] != null);
        }
        // The first page holds 20 rows, so post 1 is left for the next page.
        ActivityController<MainActivity> controller = openFeed(20);
        MainActivity main = controller.get();
        assertEquals("第21条", texts(feed(main), R.id.tv_content).split("\\|")[0]);
        pullUp(main);
        Host.until(() -> feed(main).getAdapter().getItemCount() == 21);
        // After the second page, index 20, the 21st row, is the oldest post.
        assertEquals("第1条", texts(feed(main), R.id.tv_content).split("\\|")[20]);
        pullUp(main);
        Host.until(() -> "到底啦".equals(ShadowToast.getTextOfLatestToast()));
        // The second pull adds nothing, so the count stays at 21.
        assertEquals(21, feed(main).getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    /** The user's pull at the end of the feed: down, a long move up, up. */
    private static void pullUp(MainActivity main) {
        View spring = main.findViewById(R.id.fl_dynamics_content).findViewById(R.id.spring);
        // Gives the spring view an explicit size, so the touch points below, from y 20000 up to
        // 18000, fall inside it.
        spring.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        spring.layout(0, 0, 1080, 30000);
        long now = SystemClock.uptimeMillis();
        // The drag moves up 2000 pixels in two steps before release, a long pull toward the list's
        // end.
        spring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 20000, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500, 19000, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500, 18000, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500, 18000, 0));
    }

    private static int loveIcon(View row) {
        // Reports which drawable resource the like icon was created from, telling the selected
        // state from the plain one.
        return shadowOf(((ImageView) row.findViewById(R.id.loveIcon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aLikeShowsInTheCountBothUsersSeeAndInTheLikersState() {
        publish("13800000001", 0, "找一份发型师的工作");
        // The liker logs in with role 1, not as the post's author.
        Session.login("13800000003", 1);
        ActivityController<MainActivity> controller = openFeed(1);
        View row = row(feed(controller.get()), "找一份发型师的工作");
        Session.tap(row.findViewById(R.id.love));
        Host.until(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again, because the adapter may have rebound or replaced the view
        // after the like.
        row = row(feed(controller.get()), "找一份发型师的工作");
        assertEquals("1", ((TextView) row.findViewById(R.id.loveCount)).getText().toString());
        assertEquals(R.mipmap.btn_community_fabulous_selected, loveIcon(row));
        controller.pause().stop().destroy();

        Session.login("13800000001", 0);
        controller = openFeed(1);
        row = row(feed(controller.get()), "找一份发型师的工作");
        assertEquals("1", ((TextView) row.findViewById(R.id.loveCount)).getText().toString());
        // The author sees the count but the plain icon, since the like belongs to the other user.
        assertEquals(R.mipmap.btn_community_fabulous, loveIcon(row));
        controller.pause().stop().destroy();

        Session.login("13800000003", 1);
        controller = openFeed(1);
        // A second tap by the same liker takes the like back, bringing the count to 0.
        Session.tap(row(feed(controller.get()), "找一份发型师的工作").findViewById(R.id.love));
        Host.until(() -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        row = row(feed(controller.get()), "找一份发型师的工作");
        assertEquals("0", ((TextView) row.findViewById(R.id.loveCount)).getText().toString());
        assertEquals(R.mipmap.btn_community_fabulous, loveIcon(row));
        controller.pause().stop().destroy();
    }

    @Test
    public void twoQuickLikesEachCountOnTheirOwnPost() throws Exception {
        publish("13800000001", 0, "找一份发型师的工作");
        publish("13800000002", 1, "门店招聘美甲师");
        Session.login("13800000003", 1);
        ActivityController<MainActivity> controller = openFeed(2);
        MainActivity main = controller.get();
        // performClick sends both likes at once, with no wait between them.
        row(feed(main), "找一份发型师的工作").findViewById(R.id.love).performClick();
        row(feed(main), "门店招聘美甲师").findViewById(R.id.love).performClick();
        Thread.sleep(500);
        // 1|1 means each post got exactly one like; both landing on one post would show 2|0.
        Host.until(() -> texts(feed(main), R.id.loveCount).equals("1|1"));
        controller.pause().stop().destroy();
    }

    @Test
    public void myOwnPostIsDeletedFromTheFeedAndAnothersIsReported() {
        publish("13800000001", 0, "找一份发型师的工作");
        // This publish leaves phone 13800000003 logged in, so its row offers delete and the other
        // offers report.
        publish("13800000003", 0, "今天第一次发动态");
        ActivityController<MainActivity> controller = openFeed(2);
        MainActivity feedScreen = controller.get();
        View mine = row(feed(feedScreen), "今天第一次发动态");
        assertEquals("删除", ((TextView) mine.findViewById(R.id.tipText)).getText().toString());
        Session.tap(mine.findViewById(R.id.tip));
        Host.until(() -> Session.confirmation() != null);
        // The confirmation must be accepted before the row goes.
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> feed(feedScreen).getAdapter().getItemCount() == 1);
        controller.pause().stop().destroy();
        // Reopening the feed checks the server's list, not only the adapter's.
        controller = openFeed(1);
        MainActivity main = controller.get();
        assertEquals("找一份发型师的工作", texts(feed(main), R.id.tv_content));

        Intent report = tapAndFollow(main, "找一份发型师的工作", R.id.tip);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // Report type 4 with id 1, the id of the first post published.
        assertEquals(4, report.getIntExtra("type", -1));
        assertEquals(1, report.getIntExtra("id", -1));
        controller.pause().stop().destroy();
    }
}
