/*
 * Tests the full-screen video pager, TikTokActivity, which is always reached by tapping a video
 * thumbnail on a list screen. Videos are published with Community.publishVideo. The test opens the
 * community feed in MainActivity, or a topic page, and taps a thumbnail. It builds TikTokActivity
 * from the intent that tap started and destroys the list screen right after. page() runs a layout
 * of the pager at 1080×1920, so the page at a position exists and can be read or tapped. The tests
 * cover the order of pages, like and share counts, saving to the video folder, the report intent,
 * deleting one's own video, and filtering by topic.
 */
package com.cyteren.employ.ui.tiktok;

import static com.cyteren.employ.Session.row;
import static com.cyteren.employ.ui.community.Community.feed;
import static com.cyteren.employ.ui.community.Community.openFeed;
import static com.cyteren.employ.ui.community.Community.publishVideo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import com.cyteren.employ.dialog.VideoShareDialog;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.dynamics.TopicsDetailActivity;
import com.cyteren.employ.share.PlatformApps;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.util.FileUtils;
import com.cyteren.employ.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The full-screen video feed: the tapped video first, like, share, save, report; delete for my own. */
@RunWith(RobolectricTestRunner.class)
public class TikTokActivityTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    /** The page at the position, brought on screen. */
    private static View page(RecyclerView pages, int position) {
        // scrollToPosition alone only sets a target. The explicit measure and layout below run the
        // layout pass now, so findViewByPosition can return the page.
        pages.scrollToPosition(position);
        // Each page fills the whole 1080×1920 area, so the page at the requested position is the
        // one that gets laid out.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        return pages.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theTappedVideoComesFirstAndIsLikedSharedSavedAndReported() throws Exception {
        // WeChat must be installed for the share dialog's WeChat entry to send a request.
        PlatformApps.installWeChat();
        // The returned value ends up as the id in the shared link checked below.
        int author = publishVideo("13800000001", 0, "新做的发型", "video one");
        publishVideo("13800000002", 1, "门店的一天", "video two");
        ActivityController<MainActivity> feedScreen = openFeed(2);
        MainActivity main = feedScreen.get();
        // Clears older intents, so the peek below sees only the one started by the thumbnail tap.
        shadowOf(main).clearNextStartedActivities();
        Session.tap(row(feed(main), "新做的发型").findViewById(R.id.thumb));
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<TikTokActivity> controller =
                Robolectric.buildActivity(TikTokActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The feed screen is destroyed once the pager has been built, because its intent has
        // already been taken.
        feedScreen.pause().stop().destroy();
        TikTokActivity screen = controller.get();
        RecyclerView pages = screen.findViewById(R.id.rv_tik_tok);
        // Both published videos load. The tapped video is on page 0 and the other on page 1.
        Host.until(() -> pages.getAdapter().getItemCount() == 2);
        assertEquals("新做的发型", text(page(pages, 0), R.id.tv_content));
        assertEquals("门店的一天", text(page(pages, 1), R.id.tv_content));

        Session.tap(page(pages, 0).findViewById(R.id.loveIcon));
        // One tap on the heart raises the like count of the tapped video to 1.
        Host.until(() -> "1".equals(text(page(pages, 0), R.id.loveCount)));

        Session.tap(page(pages, 0).findViewById(R.id.share));
        Host.until(() -> ShadowDialog.getLatestDialog() instanceof VideoShareDialog);
        // Kept and reused for save and report, so those taps act on this same dialog.
        Dialog menu = ShadowDialog.getLatestDialog();
        Session.tap(menu.findViewById(R.id.ll_weichat));
        // Fetches the request that the app sent to WeChat to share a message, and checks that its
        // webpage link carries the published id.
        Intent request = PlatformApps.weChatRequest(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
        assertEquals("https://admin.orangecloud.example/api/v3/share/position?id=" + author,
                request.getStringExtra("_wxwebpageobject_webpageUrl"));
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        // An errCode of 0 is WeChat's success code. Delivering it through WXEntryActivity is what
        // raises the share count to 1.
        shared.errCode = 0;
        PlatformApps.answer(request, shared, WXEntryActivity.class);
        Host.until(() -> "1".equals(text(page(pages, 0), R.id.shareCount)));

        Session.tap(menu.findViewById(R.id.ll_save));
        Host.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = FileUtils.getVideoDir().listFiles();
        // Exactly one file is saved, and its bytes are the content published for the tapped video,
        // not the other one.
        assertEquals(1, saved.length);
        assertArrayEquals("video one".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(saved[0].toPath()));

        // Cleared so that the report tap's intent is the only one read next.
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(menu.findViewById(R.id.ll_report));
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen is started with the type and id extras that this video's report uses.
        assertEquals(4, report.getIntExtra("type", -1));
        assertEquals(1, report.getIntExtra("id", -1));
        controller.pause().stop().destroy();
    }

    @Test
    public void myOwnVideoIsDeletedFromTheVideoFeed() throws Exception {
        publishVideo("13800000001", 0, "新做的发型", "video one");
        publishVideo("13800000002", 1, "门店的一天", "video two");
        ActivityController<MainActivity> feedScreen = openFeed(2);
        MainActivity main = feedScreen.get();
        shadowOf(main).clearNextStartedActivities();
        // The tapped video is the one published last, which the test treats as the user's own.
        Session.tap(row(feed(main), "门店的一天").findViewById(R.id.thumb));
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<TikTokActivity> controller =
                Robolectric.buildActivity(TikTokActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        feedScreen.pause().stop().destroy();
        RecyclerView pages = controller.get().findViewById(R.id.rv_tik_tok);
        Host.until(() -> pages.getAdapter().getItemCount() == 2);

        Session.tap(page(pages, 0).findViewById(R.id.share));
        Host.until(() -> ShadowDialog.getLatestDialog() instanceof VideoShareDialog);
        // For one's own video, the dialog's report entry is labelled as delete instead.
        assertEquals("删除", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_report)).getText().toString());
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_report));
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete drops the pager to one page, and the remaining page is the other
        // user's video.
        Host.until(() -> pages.getAdapter().getItemCount() == 1);
        assertEquals("新做的发型", text(page(pages, 0), R.id.tv_content));
        controller.pause().stop().destroy();
    }

    @Test
    public void aVideoTappedOnATopicsPageLeadsToThatTopicsVideosOnly() throws Exception {
        // Only this video's content carries the topic tag that the topic page is opened with.
        publishVideo("13800000001", 0, "#门店日常# 门店的一天", "video one");
        publishVideo("13800000002", 1, "新做的发型", "video two");
        ActivityController<TopicsDetailActivity> topic = Robolectric.buildActivity(TopicsDetailActivity.class,
                new Intent().putExtra("topicName", "门店日常")).setup();
        RecyclerView posts = topic.get().findViewById(R.id.recyclerView);
        // The topic page must have finished loading its two rows before a row can be tapped.
        Host.until(() -> posts.getAdapter().getItemCount() == 2);
        shadowOf(topic.get()).clearNextStartedActivities();
        Session.tap(row(posts, "门店的一天").findViewById(R.id.thumb));
        Host.until(() -> shadowOf(topic.get()).peekNextStartedActivity() != null);
        ActivityController<TikTokActivity> controller =
                Robolectric.buildActivity(TikTokActivity.class, shadowOf(topic.get()).getNextStartedActivity()).setup();
        topic.pause().stop().destroy();
        RecyclerView pages = controller.get().findViewById(R.id.rv_tik_tok);
        // Waits for any page to load and then requires exactly one. Only the tagged video comes
        // through from the topic page.
        Host.until(() -> pages.getAdapter().getItemCount() > 0);
        assertEquals(1, pages.getAdapter().getItemCount());
        assertEquals("#门店日常# 门店的一天", text(page(pages, 0), R.id.tv_content));
        controller.pause().stop().destroy();
    }
}
