/*
 * Robolectric tests of a job seeker's and a company's community homepage, each reached as a user
 * reaches it, by tapping the author of a post in the feed. WeChat is installed before each test,
 * so the share dialog's WeChat entry sends a request that PlatformApps can catch and answer. Each
 * test publishes three posts as two authors, views as a third user, and checks the author's own
 * posts newest first, the follow label, then a like, a WeChat share and a report.
 */
package com.cyteren.employ.ui.community.dynamics;

import static com.cyteren.employ.Session.row;
import static com.cyteren.employ.Session.texts;
import static com.cyteren.employ.ui.community.Community.feed;
import static com.cyteren.employ.ui.community.Community.openFeed;
import static com.cyteren.employ.ui.community.Community.publish;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.share.PlatformApps;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The community homepage of a job seeker and of a company, reached from an author in the feed. */
@RunWith(RobolectricTestRunner.class)
public class CraftsmanDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        PlatformApps.installWeChat();
    }

    /** The homepage the feed opens for the author of the post showing the text. */
    private static <T extends Activity> ActivityController<T> homepageOf(String text, Class<T> screen) {
        // The feed is opened expecting exactly three posts, so each test must publish three.
        ActivityController<MainActivity> feedScreen = openFeed(3);
        MainActivity main = feedScreen.get();
        shadowOf(main).clearNextStartedActivities();
        Session.tap(row(feed(main), text).findViewById(R.id.rl_detail));
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        // The feed screen is destroyed before the homepage is built from the intent it started.
        feedScreen.pause().stop().destroy();
        return Robolectric.buildActivity(screen, open).setup();
    }

    /** Likes, shares (WeChat gets the url) and reports the newest post of the list, then checks what it shows. */
    private static void likeShareAndReport(Activity page, String post, String url, int reportType, int author) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Session.tap(row(list, post).findViewById(R.id.love));
        // The first row is the newest post, the one passed in; waits until its like count reaches
        // 1.
        Host.until(() -> "1".equals(texts(list, R.id.loveCount).split("\\|")[0]));
        Session.tap(row(list, post).findViewById(R.id.share));
        Host.until(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_weichat));
        // Catches the share request sent to WeChat and checks that it carries the author's share
        // URL.
        Intent request = PlatformApps.weChatRequest(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
        assertEquals(url, request.getStringExtra("_wxwebpageobject_webpageUrl"));
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        // Zero is WeChat's success code; the share count is expected to rise only once this answer
        // reaches WXEntryActivity.
        shared.errCode = 0;
        PlatformApps.answer(request, shared, WXEntryActivity.class);
        Host.until(() -> "1".equals(texts(list, R.id.shareCount).split("\\|")[0]));
        shadowOf(page).clearNextStartedActivities();
        // The page's own tip button, not a row's, so the report names the author and not a post.
        Session.tap(page.findViewById(R.id.tip));
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(reportType, report.getIntExtra("type", -1));
        assertEquals(author, report.getIntExtra("id", -1));
    }

    @Test
    public void aJobSeekersHomepageShowsTheirPostsWhichAreLikedSharedAndReported() {
        int seeker = publish("13800000001", 0, "第一次发动态");
        publish("13800000001", 0, "新做的发型");
        publish("13800000002", 1, "门店招聘美甲师");
        Session.login("13800000003", 1);
        ActivityController<CraftsmanDetailActivity> controller = homepageOf("新做的发型", CraftsmanDetailActivity.class);
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // Three adapter items stand for the author's two posts, so one item is not a post row.
        Host.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("新做的发型|第一次发动态", texts(list, R.id.tv_content));
        assertEquals("+关注", texts(list, R.id.concern));
        String url = "https://admin.talent.example/api/v3/share/position?id=" + seeker;
        // Type 3 with the seeker's account id; the company test uses type 2.
        likeShareAndReport(controller.get(), "新做的发型", url, 3, seeker);
        controller.pause().stop().destroy();
    }

    @Test
    public void aCompanysHomepageShowsItsPostsWhichAreLikedSharedAndReported() {
        publish("13800000001", 0, "第一次发动态");
        int company = publish("13800000002", 1, "门店招聘美甲师");
        publish("13800000002", 1, "店里新来的发型师");
        Session.login("13800000003", 1);
        ActivityController<EnterpriseDetailActivity> controller = homepageOf("门店招聘美甲师", EnterpriseDetailActivity.class);
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        Host.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("店里新来的发型师|门店招聘美甲师", texts(list, R.id.tv_content));
        assertEquals("+关注", texts(list, R.id.concern));
        // The share URL carries the company's account id.
        String url = "https://share.example/api/v3/share/enterprise?com_id=" + company;
        likeShareAndReport(controller.get(), "店里新来的发型师", url, 2, company);
        controller.pause().stop().destroy();
    }
}
