/*
 * Tests the Discover screen. Each article type has a tab that loads its articles from
 * StandInServer, and liking or sharing an article updates its counters. articles() searches
 * MainActivity's fragments for the FoundSceneFragment of one tab and waits until its list has the
 * expected size. weChatShared() plays the WeChat side of a share: it reads the request the app
 * sent and answers success through WXEntryActivity. The second test opens an article's page and
 * likes and shares it there. It then checks that the article's row in the list shows those counts
 * and one view.
 */
package com.cyteren.employ.ui.community.found;

import static com.cyteren.employ.Session.row;
import static com.cyteren.employ.Session.texts;
import static com.cyteren.employ.ui.community.Community.openFeed;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.share.PlatformApps;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.wxapi.WXEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Discover: a tab per article type with its articles; an article's page with its like and share. */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Makes WeChat appear installed, so the share dialog's WeChat entry sends a request
        // instead of stopping early.
        PlatformApps.installWeChat();
    }

    /** The article list of the tab at the index, once it shows the given number of articles. */
    private static RecyclerView articles(MainActivity main, int tab, int count) {
        // A one-element array, because the polling lambda cannot assign a local variable; it keeps
        // the last matching list found.
        RecyclerView[] list = new RecyclerView[1];
        Host.until(() -> {
            // The tabs' pages are child fragments of FoundFragment, so each FoundFragment's child
            // manager is searched.
            for (Fragment found : main.getSupportFragmentManager().getFragments()) {
                if (!(found instanceof FoundFragment)) {
                    continue;
                }
                for (Fragment fragment : found.getChildFragmentManager().getFragments()) {
                    // The "pageIndex" argument tells which tab a page belongs to. A page without a
                    // view has not been created yet and is skipped.
                    if (fragment instanceof FoundSceneFragment && fragment.getView() != null
                            && fragment.getArguments().getInt("pageIndex") == tab) {
                        list[0] = fragment.getView().findViewById(R.id.recyclerView);
                    }
                }
            }
            // Polling ends only when the list exists and holds exactly count rows, so callers get
            // a list that has already loaded.
            return list[0] != null && list[0].getAdapter().getItemCount() == count;
        });
        return list[0];
    }

    /** WeChat gets the page of the article with the id, and answers that the share went out. */
    private static void weChatShared(int article) {
        // Takes the request the app sent with the send-message command; the shared web page's
        // address is carried in an extra.
        Intent request = PlatformApps.weChatRequest(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
        assertEquals("https://admin.hiring.example/api/v3/share/article?article_id=" + article,
                request.getStringExtra("_wxwebpageobject_webpageUrl"));
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // An errCode of 0 reports success, so the app counts the share.
        resp.errCode = 0;
        // Delivers the reply through WXEntryActivity, the same way WeChat calls back into the app.
        PlatformApps.answer(request, resp, WXEntryActivity.class);
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTypeTabListsItsArticlesNewestFirstAndOneIsShared() {
        Session.login("13800000001", 0);
        ActivityController<MainActivity> controller = openFeed(0);
        MainActivity main = controller.get();
        // Switches MainActivity to the Discover page; its tabs and lists load from the server
        // after this.
        Session.tap(main.findViewById(R.id.tv_find));
        RecyclerView news = articles(main, 0, 2);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals("行业资讯", tabs.getTabAt(0).getText().toString());
        assertEquals("技能提升", tabs.getTabAt(1).getText().toString());
        // Two articles on the first tab, joined by "|" in list order, newest first according to
        // the test name.
        assertEquals("美甲师的薪资构成|美业门店招聘旺季来了", texts(news, R.id.title));
        assertEquals("三步画好日常妆", texts(articles(main, 1, 1), R.id.title));

        // Shares "美业门店招聘旺季来了", the article with id 1 according to the check in weChatShared.
        Session.tap(row(news, "美业门店招聘旺季来了").findViewById(R.id.share));
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_weichat));
        weChatShared(1);
        // The counter changes only after the successful WeChat reply reaches the app, so the test
        // waits for it.
        Host.until(() -> "1".equals(text(row(news, "美业门店招聘旺季来了"), R.id.shareCount)));
        controller.pause().stop().destroy();
    }

    @Test
    public void anArticlesPageShowsItAndItsLikeAndShareReachTheList() throws Exception {
        Session.login("13800000001", 0);
        ActivityController<MainActivity> controller = openFeed(0);
        MainActivity main = controller.get();
        Session.tap(main.findViewById(R.id.tv_find));
        RecyclerView news = articles(main, 0, 2);
        shadowOf(main).clearNextStartedActivities();
        // Tapping the row opens the article's page; the Intent is read at once with no wait.
        Session.tap(row(news, "美甲师的薪资构成"));
        Intent open = shadowOf(main).getNextStartedActivity();

        ActivityController<FoundDetailActivity> page = Robolectric.buildActivity(FoundDetailActivity.class, open).setup();
        FoundDetailActivity detail = page.get();
        WebView web = detail.findViewById(R.id.webView);
        // The page sets its address once it has the article, so the test waits for a load to
        // happen.
        Host.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Fetches the loaded address to confirm it serves this article's HTML.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertEquals("<h1>美甲师的薪资构成</h1><p>底薪、提成和奖金。</p>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        Session.tap(detail.findViewById(R.id.love));
        // Counters are looked up from the decor view, so they are found wherever they sit in the
        // page's window.
        Host.until(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.loveCount)));
        // The like icon must switch to the selected drawable, checked by the resource it was
        // created from.
        assertEquals(R.mipmap.btn_community_fabulous_selected,
                shadowOf(((ImageView) detail.findViewById(R.id.loveIcon)).getDrawable()).getCreatedFromResId());
        Session.tap(detail.findViewById(R.id.share));
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_weichat));
        weChatShared(2);
        Host.until(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.shareCount)));
        detail.onBackPressed();
        page.pause().stop().destroy();

        // Runs pending main-thread work so the list processes what the closed page passed back
        // before its row is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.View row = row(news, "美甲师的薪资构成");
        assertEquals("1", text(row, R.id.loveCount));
        assertEquals("1", text(row, R.id.shareCount));
        // The list row now shows one like, one share and one view; the view comes from opening the
        // article's page.
        assertEquals("1", text(row, R.id.eyeCount));
        controller.pause().stop().destroy();
    }
}
