/*
 * Drives EnterpriseJobDetailActivity under Robolectric against a server started fresh in setUp,
 * where one authenticated company posts one job, which the tests open as jobId 1. Each test logs a
 * user in through Session and opens the page with JobPages.open, which returns once the job or its
 * error view has loaded. It then taps views and waits with Host.until for toasts, dialogs or
 * started intents. Started activities are read from the shadow's intent queue rather than
 * launched, so clearNextStartedActivities comes before a tap whose intent matters. Each test tears
 * down every controller it opens.
 */
package com.cyteren.employ.ui.home.company.detail.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.AddressEntity;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.share.PlatformApps;
import com.cyteren.employ.ui.home.NavigationActivity;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.message.ChatActivity;
import com.cyteren.employ.ui.message.Chats;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.ui.mine.enterprise.model.IndexActionCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.AuthSubmitPresenter;
import com.cyteren.employ.ui.mine.enterprise.presenter.JobStatusPresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyAccountActivity;
import com.cyteren.employ.util.UserPrefs;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The job page as a job seeker meets it, and applying or chatting through the check and its gates; an enterprise's
 * chat with the publisher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnterpriseJobDetailActivityTest {
    /**
     * Kept so tests can change account state on the server partway through (approveAuthentication,
     * grantCoins, grantVip) and create more companies.
     */
    private StandInServer server;
    /**
     * Account id of the company made in setUp; the company-page intent and Seekers.shield use it.
     */
    private int company;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The publisher of the job; later tests log this phone in again to get its IM username.
        company = Companies.authenticated(server, "13700000001", "星光美发");
        // The only job posted before the tests run, so it gets id 1; the asserted salary text
        // 8—12K/月 matches the 8 and 12 given here.
        Companies.postJob(11, "广州市", 8, 12);
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView or a subclass.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aJobSeekerSeesTheJobAtItsPlaceOpensItsCompanyFavouritesReportsAndSharesIt() {
        Session.login("13900000001", 0);
        ActivityController<EnterpriseJobDetailActivity> controller = JobPages.open(new Intent().putExtra("jobId", 1));
        EnterpriseJobDetailActivity screen = controller.get();
        assertEquals("发型师", text(screen, R.id.jobName));
        assertEquals("8—12K/月", text(screen, R.id.salary));
        assertEquals("星光美发", text(screen, R.id.companyName));
        assertEquals("广州市广州市天河路1号", text(screen, R.id.address));
        assertEquals("投递简历", text(screen, R.id.craftsmanPost));

        // Clears earlier intents so the next getNextStartedActivity returns the one the
        // info-window tap starts.
        shadowOf(screen).clearNextStartedActivities();
        // The info window is the first map child not tagged with a Marker; tapping it starts
        // navigation with the job's address and coordinates.
        Session.tap(JobPages.infoWindow(screen.findViewById(R.id.map)));
        Intent navigation = shadowOf(screen).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), navigation.getComponent().getClassName());
        AddressEntity place = (AddressEntity) navigation.getSerializableExtra("addressEntity");
        assertEquals("广州市广州市天河路1号", place.snippet);
        assertEquals(23.13, place.lat, 0);
        assertEquals(113.32, place.lon, 0);

        // getNextStartedActivity removes the intent it returns, so each later tap's intent is read
        // without another clear.
        Session.tap(screen.findViewById(R.id.companyLay));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterpriseDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(company, page.getIntExtra("account_id", -1));

        // The favourite is kept on the server: a second page on the same job shows the star
        // selected, and it is torn down before the first page unfavourites.
        Session.tap(screen.findViewById(R.id.star));
        Host.until(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.starIcon).isSelected());
        ActivityController<EnterpriseJobDetailActivity> again = JobPages.open(new Intent().putExtra("jobId", 1));
        assertTrue(again.get().findViewById(R.id.starIcon).isSelected());
        again.pause().stop().destroy();
        Session.tap(screen.findViewById(R.id.star));
        Host.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.findViewById(R.id.starIcon).isSelected());

        Session.tap(screen.findViewById(R.id.tip));
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report intent carries type 1 and the job's id; the company page sends type 2 with
        // the company's id.
        assertEquals(1, report.getIntExtra("type", -1));
        assertEquals(1, report.getIntExtra("id", -1));

        // WeChat must look installed for the share dialog's WeChat row to send; the captured
        // request's extras are read back into a SendMessageToWX.Req so the title and web page URL
        // can be checked.
        PlatformApps.installWeChat();
        Session.tap(screen.findViewById(R.id.share));
        Host.until(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_weichat));
        Bundle shared = PlatformApps.weChatRequest(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX).getExtras();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(shared);
        assertEquals("发型师", req.message.title);
        // Only the end of the URL is checked, so its host part does not matter.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("companydetails?job_id=1"));
        controller.pause().stop().destroy();
    }

    @Test
    public void applyingPassesTheCheckOnceTheResumeIsShownTheShieldCancelledAndTheResumeCompleteAndOnlyOnce() {
        Session.login("13900000001", 0);
        // A hidden resume, a shield on this company and an incomplete resume set three gates that
        // the apply button meets in that order, one per tap.
        Seekers.hideResume();
        Seekers.shield(company);
        ActivityController<EnterpriseJobDetailActivity> controller = JobPages.open(new Intent().putExtra("jobId", 1));
        // Opened before applying, so this page still offers the button after the first page has
        // applied.
        ActivityController<EnterpriseJobDetailActivity> other = JobPages.open(new Intent().putExtra("jobId", 1));
        EnterpriseJobDetailActivity screen = controller.get();

        Session.tap(screen.findViewById(R.id.craftsmanPost));
        Host.until(() -> Session.confirmation() != null);
        assertEquals("开启", Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Confirming shows the resume again; the next tap then meets the shield gate.
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> "已开启".equals(ShadowToast.getTextOfLatestToast()));

        Session.tap(screen.findViewById(R.id.craftsmanPost));
        Host.until(() -> Session.confirmation() != null);
        assertEquals("取消屏蔽", Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> "已取消屏蔽".equals(ShadowToast.getTextOfLatestToast()));

        // Cleared so the intent read next is the one the incomplete-resume tap starts.
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(screen.findViewById(R.id.craftsmanPost));
        Host.until(() -> "请完善简历".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MyResumeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A saved resume clears the last gate, so the fourth tap applies.
        Seekers.save("小美", 11, 30, 4, 5, "广州市");
        Session.tap(screen.findViewById(R.id.craftsmanPost));
        Host.until(() -> "投递成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已投递", text(screen, R.id.craftsmanPost));
        // After success the button reads 已投递 and is disabled, so this page cannot apply twice.
        assertFalse(screen.findViewById(R.id.craftsmanPost).isEnabled());
        controller.pause().stop().destroy();

        // a page opened before still offers it; the second application is refused
        Session.tap(other.get().findViewById(R.id.craftsmanPost));
        Host.until(() -> "投递失败".equals(ShadowToast.getTextOfLatestToast()));
        other.pause().stop().destroy();
        // A freshly opened page reads the applied state from the server.
        ActivityController<EnterpriseJobDetailActivity> again = JobPages.open(new Intent().putExtra("jobId", 1));
        assertEquals("已投递", text(again.get(), R.id.craftsmanPost));
        again.pause().stop().destroy();
    }

    /** The main screen signs the logged-in account in to IM (registering it there). */
    private static void signInToIm() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until IM reports a signed-in user named by the account's uuid, so chat intents can
        // later be compared with that uuid.
        Host.until(() -> JMessageClient.getMyInfo() != null
                && JMessageClient.getMyInfo().getUserName().equals(UserPrefs.getInstance().getUuid()));
        main.pause().stop().destroy();
    }

    @Test
    public void chattingOpensTheConversationWithTheEmployer() {
        // The employer signs in to IM first so its uuid exists there; that uuid is the username
        // the chat intent must carry.
        Session.login("13700000001", 1);
        signInToIm();
        String employer = UserPrefs.getInstance().getUuid();
        Session.login("13900000001", 0);
        signInToIm();
        Seekers.save("小美", 11, 30, 4, 5, "广州市");

        ActivityController<EnterpriseJobDetailActivity> controller = JobPages.open(new Intent().putExtra("jobId", 1));
        EnterpriseJobDetailActivity screen = controller.get();
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(screen.findViewById(R.id.craftsmanChat));
        // The chat starts only after an asynchronous step; peekNextStartedActivity waits without
        // removing the intent, which is read just after.
        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(employer, chat.getStringExtra("username"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aJobTakenOfflineOrDeletedSaysSoOnItsPage() {
        // A second job by the same company, id 2, so one job can be taken offline and the other
        // deleted.
        Companies.postJob(21, "广州市", 6, 9);
        List<Integer> answers = new ArrayList<>();
        // Both onApproved and onPending record their state, so the wait below knows both calls
        // have answered; onRejected records nothing.
        JobStatusPresenter status = new JobStatusPresenter(new IndexActionCallbacks.IndexActionListener() {
            @Override
            public void onApproved(int state) {
                answers.add(state);
            }

            @Override
            public void onRejected(int state) {
            }

            @Override
            public void onPending(int state) {
                answers.add(state);
            }
        });
        // One call acts on job 1 and the other on job 2; the pages below show job 1 as taken
        // offline and job 2 as deleted.
        status.loadJobRefresh(1);
        status.updateStatus(2);
        Host.until(() -> answers.size() == 2);
        Session.login("13900000001", 0);

        ActivityController<EnterpriseJobDetailActivity> offline = JobPages.open(new Intent().putExtra("jobId", 1));
        // JobPages.open returns once the error view is visible, so its message can be read at
        // once.
        assertNotNull(Session.withText(offline.get().findViewById(R.id.iException), "该职位已下架"));
        offline.pause().stop().destroy();
        ActivityController<EnterpriseJobDetailActivity> deleted = JobPages.open(new Intent().putExtra("jobId", 2));
        assertNotNull(Session.withText(deleted.get().findViewById(R.id.iException), "职位已删除"));
        deleted.pause().stop().destroy();
    }

    @Test
    public void anEnterpriseChatsWithThePublisherOnceAuthenticatedFor4CoinsOrAsVip() {
        // Chats.signIn returns the IM username; after the second call 13700000002 is the logged-in
        // account, whose id is read from UserPrefs.
        String publisher = Chats.signIn("13700000001", 1);
        Chats.signIn("13700000002", 1);
        int other = UserPrefs.getInstance().getId();
        ActivityController<EnterpriseJobDetailActivity> controller = JobPages.open(new Intent().putExtra("jobId", 1));
        EnterpriseJobDetailActivity screen = controller.get();
        shadowOf(screen).clearNextStartedActivities();
        // The chat button's gates come in turn: not authenticated sends to EnterpriseAuthActivity,
        // pending shows a toast, authenticated with neither coins nor VIP opens the purchase
        // popup, and 4 coins offer to spend them.
        Session.tap(screen.findViewById(R.id.enterpriseChat));
        Host.until(() -> "认证后即可与ta联系".equals(ShadowToast.getTextOfLatestToast()));
        Intent auth = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterpriseAuthActivity.class.getName(), auth.getComponent().getClassName());
        List<Integer> submitted = new ArrayList<>();
        // Submitting the auth form puts the account into the pending state; the collected field
        // only shows that the answer has come.
        new AuthSubmitPresenter((field, msg) -> submitted.add(field)).submitAuth(Companies.form("云朵美甲"));
        Host.until(() -> submitted.size() == 1);
        Session.tap(screen.findViewById(R.id.enterpriseChat));
        Host.until(() -> "认证中，请认证成功后再试".equals(ShadowToast.getTextOfLatestToast()));

        // authenticated, without 美贝 or VIP: the offer to become VIP or buy 美贝
        server.approveAuthentication(other);
        Session.tap(screen.findViewById(R.id.enterpriseChat));
        assertNotNull(Session.popup().findViewById(R.id.buyMeiBei));
        // Dismissed so that the next tap's dialog is the latest one found.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        server.grantCoins(other, 4);
        Session.tap(screen.findViewById(R.id.enterpriseChat));
        // Spending the coins unlocks the chat, and ChatActivity starts with the publisher's
        // username.
        Session.tap(Session.useCoins().findViewById(R.id.useCoin));
        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(publisher, chat.getStringExtra("username"));
        controller.pause().stop().destroy();

        // as VIP, a third company chats at once, and its 4 美贝 stay
        int vip = Companies.authenticated(server, "13700000003", "晴天美发");
        // The account page below must still show 4 coins, showing that the VIP chat spent none.
        server.grantVip(vip, 30);
        server.grantCoins(vip, 4);
        Chats.signIn("13700000003", 1);
        ActivityController<EnterpriseJobDetailActivity> asVip = JobPages.open(new Intent().putExtra("jobId", 1));
        shadowOf(asVip.get()).clearNextStartedActivities();
        Session.tap(asVip.get().findViewById(R.id.enterpriseChat));
        Host.until(() -> shadowOf(asVip.get()).peekNextStartedActivity() != null);
        assertEquals(publisher, shadowOf(asVip.get()).getNextStartedActivity().getStringExtra("username"));
        asVip.pause().stop().destroy();
        ActivityController<MyAccountActivity> account = Robolectric.buildActivity(MyAccountActivity.class).setup();
        // The coin count loads asynchronously, so the test waits for it.
        Host.until(() -> "4".equals(text(account.get(), R.id.tv_coin)));
        account.pause().stop().destroy();
    }
}
