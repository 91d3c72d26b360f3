/*
 * Opens PersonDetailActivity with an "id" extra after seeding seekers, companies, posts and jobs,
 * and checks what each kind of viewer gets. This covers which bottom bar shows, the resume row,
 * picture and video tabs, follow, report and share, and the error view for a blocked resume. It
 * also covers the phone and chat gates, which depend on authentication, 美贝 coins and VIP, and the
 * invite flow with its limit. Effects on the seeker are read by logging in as that seeker and
 * reading Session.notices. Before a tap that should start a screen, queued intents are cleared so
 * that opened() reads only the one the tap caused.
 */
package com.cyteren.employ.ui.home.craftsman.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.Community;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.message.ChatActivity;
import com.cyteren.employ.ui.message.Chats;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.ui.mine.enterprise.presenter.AuthSubmitPresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyAccountActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyVipActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.job.JobManagerActivity;
import com.jzxiang.pickerview.TimePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A job seeker's page as others open it: the resume as saved, posts, pictures and videos, follow, report, share; the
 * phone and chat behind their checks and gates; the interview invitation.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonDetailActivityTest {
    /**
     * Reassigned in setUp; grantCoins and grantVip go through it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** The page of the job seeker (account id) as the home tab opens it, once it shows the resume or why not. */
    private static ActivityController<PersonDetailActivity> open(Intent intent) {
        // The resume arrives after setup() returns. The wait ends on either branch because a
        // shielded or hidden resume never fills the name field.
        ActivityController<PersonDetailActivity> controller =
                Robolectric.buildActivity(PersonDetailActivity.class, intent).setup();
        PersonDetailActivity screen = controller.get();
        Host.until(() -> text(screen, R.id.name).length() > 0
                || screen.findViewById(R.id.iException).getVisibility() == View.VISIBLE);
        return controller;
    }

    /**
     * Uses the same "id" key that the home list's tap puts in its intent.
     */
    private static ActivityController<PersonDetailActivity> open(int person) {
        return open(new Intent().putExtra("id", person));
    }

    /**
     * The cast fails with ClassCastException if id names a view that is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anEnterpriseSeesTheResumeAsSavedFollowsReportsAndSharesItAndTheJobSeekerIsTold() throws Exception {
        // Saved with 11, 26, 5 and 8, the page shows 发型师, "26岁" and "5—8K". These are the values
        // the assertions below check.
        int seeker = Seekers.saved("13900000001", "小美", 11, 26, 5, 8, "广州市");
        Community.publish("13900000001", 0, "新做的发型", "hair picture");
        Community.publishVideo("13900000001", 0, "剪发的一天", "hair video");
        Companies.authenticated(server, "13700000001", "星光美发");

        ActivityController<PersonDetailActivity> controller = open(seeker);
        PersonDetailActivity screen = controller.get();
        assertEquals("小美", text(screen, R.id.name));
        assertEquals("26岁", text(screen, R.id.age));
        // Opened right after Companies.authenticated, the page is seen as the company, so the
        // enterprise bar replaces the seeker bar.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.enterpriseBottom).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.craftsmanBottom).getVisibility());
                // The first fragment is the page tab. In its list, row 0 is the resume and row 1
                // holds the posts.
                PersonPageFragment page = (PersonPageFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = page.getView().findViewById(R.id.recycleView);
        View resume = Session.row(rows, 0);
        assertEquals("发型师", ((TextView) resume.findViewById(R.id.job)).getText().toString());
        assertEquals("5—8K", ((TextView) resume.findViewById(R.id.salary)).getText().toString());
        assertEquals("广州市", ((TextView) resume.findViewById(R.id.hopeAddress)).getText().toString());
        // The posts load after the resume, so row 1 is waited for rather than read at once.
        Host.until(() -> Session.withText(Session.row(rows, 1), "剪发的一天") != null);

        ViewPager tabs = screen.findViewById(R.id.viewPager);
        // The fragment for a tab is read only after switching to it. Each tab's list is waited on
        // until it holds its one published item.
        tabs.setCurrentItem(1);
        RecyclerView pictures = screen.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.recyclerView);
        Host.until(() -> pictures.getAdapter().getItemCount() == 1);
        tabs.setCurrentItem(2);
        RecyclerView videos = screen.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.recyclerView);
        Host.until(() -> videos.getAdapter().getItemCount() == 1);

        assertEquals("+关注", text(screen, R.id.concernHead));
        // Following changes both follow controls. concernHead confirms it with a toast, and
        // concern switches to 取消关注.
        Session.tap(screen.findViewById(R.id.concernHead));
        Host.until(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消关注", text(screen, R.id.concern));
        Session.tap(screen.findViewById(R.id.tip));
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // type 3 and the seeker's id are what ReportActivity receives for a person report.
        assertEquals(3, report.getIntExtra("type", -1));
        assertEquals(seeker, report.getIntExtra("id", -1));
        Session.tap(screen.findViewById(R.id.share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();
        controller.pause().stop().destroy();

        // A fresh page reads the follow state back from the server, so it starts at 取消关注, and the
        // tap unfollows.
        ActivityController<PersonDetailActivity> again = open(seeker);
        assertEquals("取消关注", text(again.get(), R.id.concernHead));
        Session.tap(again.get().findViewById(R.id.concernHead));
        Host.until(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", text(again.get(), R.id.concernHead));
        again.pause().stop().destroy();

        // the job seeker learns of the looks (the second the latest) and the follow
        Session.login("13900000001", 0);
        // The list is compared whole. The two openings yield one look notice, the follow yields
        // one notice, and the unfollow adds none.
        assertEquals(Arrays.asList("1 谁看过我/星光美发查看了你的简历", "13 关注了你/星光美发关注了你"), Session.notices());
    }

    @Test
    public void aJobSeekerHasTheJobSeekersBarOnesOwnPageNoneAndAHiddenOrShieldingResumeShowsWhy() {
        int seeker = Seekers.saved("13900000001", "小美", 11, 26, 5, 8, "广州市");
        int company = Companies.authenticated(server, "13700000001", "星光美发");
        int hiding = Seekers.saved("13900000002", "小丽", 21, 24, 4, 6, "广州市");
        // Opened right after another seeker was saved, the page shows the seeker bar and not the
        // enterprise bar.
        ActivityController<PersonDetailActivity> other = open(seeker);
        assertEquals(View.VISIBLE, other.get().findViewById(R.id.craftsmanBottom).getVisibility());
        assertEquals(View.GONE, other.get().findViewById(R.id.enterpriseBottom).getVisibility());
        other.pause().stop().destroy();

        Session.login("13900000001", 0);
        // On one's own page, both the seeker bar and the follow button are gone.
        ActivityController<PersonDetailActivity> own = open(seeker);
        assertEquals(View.GONE, own.get().findViewById(R.id.craftsmanBottom).getVisibility());
        assertEquals(View.GONE, own.get().findViewById(R.id.concernHead).getVisibility());
        own.pause().stop().destroy();
        // The shield is set while logged in as 小美 and checked after switching to the shielded
        // company.
        Seekers.shield(company);
        Session.login("13700000001", 1);
        ActivityController<PersonDetailActivity> shielded = open(seeker);
        assertEquals(View.VISIBLE, shielded.get().findViewById(R.id.iException).getVisibility());
        assertTrue(Session.withText(shielded.get().findViewById(R.id.iException), "该求职者已屏蔽您") != null);
        shielded.pause().stop().destroy();

        Session.login("13900000002", 0);
        // The hide is set as 小丽, so only her page shows the hidden-resume reason.
        Seekers.hideResume();
        Session.login("13700000001", 1);
        ActivityController<PersonDetailActivity> hidden = open(hiding);
        assertTrue(Session.withText(hidden.get().findViewById(R.id.iException), "该求职者已隐藏简历") != null);
        hidden.pause().stop().destroy();
    }

    /**
     * Waits until some activity has been started, then takes it off the queue, so two calls in a
     * row each see their own tap.
     */
    private static String opened(Activity screen) {
        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void anEnterprisePhonesOrChatsOnceAuthenticatedFor4CoinsOrAsVip() {
        String seekerIm = Chats.seeker("13900000001", "小美");
        int another = Seekers.saved("13900000002", "小丽", 21, 24, 4, 6, "广州市");
        Session.login("13700000002", 1);
        // Id 1 is the 13900000001 account, as the tel: URI later in this test shows. This company
        // has not been authenticated yet.
        ActivityController<PersonDetailActivity> unauthenticated = open(1);
        PersonDetailActivity first = unauthenticated.get();
        shadowOf(first).clearNextStartedActivities();
        Session.tap(first.findViewById(R.id.enterprisePhone));
        Host.until(() -> "认证后即可与ta联系".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EnterpriseAuthActivity.class.getName(), opened(first));
        List<Integer> submitted = new ArrayList<>();
        // After the form is submitted, authentication is pending, and the chat gate refuses with
        // its own toast, different from the phone's.
        new AuthSubmitPresenter((field, msg) -> submitted.add(field)).submitAuth(Companies.form("云朵美甲"));
        Host.until(() -> submitted.size() == 1);
        Session.tap(first.findViewById(R.id.enterpriseChat));
        Host.until(() -> "认证中，请认证成功后再试".equals(ShadowToast.getTextOfLatestToast()));
        unauthenticated.pause().stop().destroy();

        int company = Companies.authenticated(server, "13700000001", "星光美发");
        Chats.signIn("13700000001", 1);
        ActivityController<PersonDetailActivity> controller = open(1);
        PersonDetailActivity screen = controller.get();
        // no 美贝 and no VIP: the offer to become VIP or buy 美贝
        // (which lead to the VIP screen and the 美贝 one)
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(screen.findViewById(R.id.enterprisePhone));
        // Each popup tap consumes one started intent, so the second tap on the phone reopens the
        // popup for the 美贝 path.
        Session.tap(Session.popup().findViewById(R.id.vipLay));
        assertEquals(MyVipActivity.class.getName(), opened(screen));
        Session.tap(screen.findViewById(R.id.enterprisePhone));
        Session.tap(Session.popup().findViewById(R.id.buyMeiBei));
        assertEquals(MyAccountActivity.class.getName(), opened(screen));

        // 8 coins are granted. The phone unlock costs 4, which leaves the 4 that MyAccountActivity
        // shows at the end.
        server.grantCoins(company, 8);
        Session.tap(screen.findViewById(R.id.enterprisePhone));
        assertEquals("tel:13900000001", Session.callWithCoins("13900000001").getDataString());

        // unlocked: the chat opens on the job seeker, no more 美贝 asked
        shadowOf(screen).clearNextStartedActivities();
        // The chat after the phone unlock opens ChatActivity on the IM name from Chats.seeker,
        // without charging again.
        Session.tap(screen.findViewById(R.id.enterpriseChat));
        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(seekerIm, chat.getStringExtra("username"));
        controller.pause().stop().destroy();

        // as VIP, another job seeker's phone at once, and the 4 美贝 left stay
        server.grantVip(company, 30);
        ActivityController<PersonDetailActivity> vip = open(another);
        Session.tap(vip.get().findViewById(R.id.enterprisePhone));
        // As VIP, another seeker's phone shows in the alert straight away, and no coins are taken.
        // The balance read below stays at 8 − 4 = 4.
        assertEquals("13900000002", Session.alert());
        vip.pause().stop().destroy();
        ActivityController<MyAccountActivity> account = Robolectric.buildActivity(MyAccountActivity.class).setup();
        Host.until(() -> "4".equals(text(account.get(), R.id.tv_coin)));
        account.pause().stop().destroy();
    }

    @Test
    public void aJobSeekerContactsAnotherWithItsOwnResumeSavedAndShownAsVip() {
        int other = Seekers.saved("13900000001", "小美", 11, 26, 5, 8, "广州市");
        // me is the id of the logged-in seeker. grantVip uses it later.
        int me = Session.login("13900000002", 0);
        ActivityController<PersonDetailActivity> controller = open(other);
        PersonDetailActivity screen = controller.get();
        shadowOf(screen).clearNextStartedActivities();
        // Without a resume of one's own, contact is refused, and the resume editor opens.
        Session.tap(screen.findViewById(R.id.craftsmanPhone));
        Host.until(() -> "请完善简历".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MyResumeActivity.class.getName(), opened(screen));

        Seekers.save("小丽", 21, 24, 4, 6, "广州市");
        Seekers.hideResume();
        // With a resume saved but hidden, chat asks to reopen it first. The positive button
        // reopens it, and the 已开启 toast confirms.
        Session.tap(screen.findViewById(R.id.craftsmanChat));
        assertEquals("您的简历为隐藏状态，需开启才能进行此操作", Session.alert());
        Session.tap(Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE));
        Host.until(() -> "已开启".equals(ShadowToast.getTextOfLatestToast()));

        // no 美贝 and no VIP: the offer to become VIP or buy 美贝, then VIP
        Session.tap(screen.findViewById(R.id.craftsmanPhone));
        Session.tap(Session.popup().findViewById(R.id.vipLay));
        assertEquals(MyVipActivity.class.getName(), opened(screen));
        // Before VIP, the phone only offers the VIP popup. After grantVip, the same tap shows the
        // number.
        server.grantVip(me, 30);
        Session.tap(screen.findViewById(R.id.craftsmanPhone));
        assertEquals("13900000001", Session.alert());
        controller.pause().stop().destroy();
    }

    @Test
    public void anEnterpriseInvitesAJobSeekerForOneOfItsOnlineJobsAtATimeThreeTimesAtMost() {
        int seeker = Seekers.saved("13900000001", "小美", 11, 26, 5, 8, "广州市");
        Companies.authenticated(server, "13700000001", "星光美发");
        ActivityController<PersonDetailActivity> controller = open(seeker);
        PersonDetailActivity screen = controller.get();
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(screen.findViewById(R.id.enterpriseInvite));
        // With no online job, the invite is refused and job management opens.
        Host.until(() -> "请至少发布一个在线职位".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(JobManagerActivity.class.getName(), opened(screen));

        Companies.postJob(11, "广州市", 8, 12);
        Companies.postJob(21, "广州市", 6, 9);
        Session.tap(screen.findViewById(R.id.enterpriseInvite));
        View popup = Session.popup();
        RecyclerView jobs = popup.findViewById(R.id.recyclerView);
        Host.until(() -> jobs.getAdapter().getItemCount() == 2);
        // The two posted jobs, with categories 11 and 21, are listed in this order. Row 1 is
        // therefore 发型师, the job the confirmation names.
        assertEquals("美容师|发型师", Session.texts(jobs, R.id.position));
        // The first tap selects the row. faceTimeLay in that same row then opens the time picker,
        // found under the empty tag.
        Session.tap(Session.row(jobs, 1));
        Session.tap(Session.row(jobs, 1).findViewById(R.id.faceTimeLay));
        TimePickerDialog picker = (TimePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("");
        // The dialog's views exist only after the main looper runs, so the picker wheels are
        // searched after idling.
        ShadowLooper.idleMainLooper();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getDialog().getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(tomorrow.get(Calendar.YEAR));
        // Calendar months start at 0, so +1 gives the month number the wheel holds. For example,
        // MONTH 0 becomes 1.
        wheels.get(1).setValue(tomorrow.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(tomorrow.get(Calendar.DAY_OF_MONTH));
        Session.tap(Session.withText(picker.getDialog().getWindow().getDecorView(), "确定"));
        Session.tap(popup.findViewById(R.id.ok));
        assertEquals("确定邀请ta面试发型师职位?", Session.alert());
        Session.tap(Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE));
        // One invite out of three is used, so the toast reports 2 left.
        Host.until(() -> "已邀请，还可邀请此求职者2次".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();

        // the limit is the job seeker's: the page opened again knows none is left
        Companies.invite(seeker, 2, tomorrow.getTimeInMillis() / 1000);
        Companies.invite(seeker, 1, tomorrow.getTimeInMillis() / 1000 + 3600);
        ActivityController<PersonDetailActivity> again = open(seeker);
        View invite = again.get().findViewById(R.id.enterpriseInvite);
        // Reopened by the same company, the invite button is disabled and reads 已邀请.
        assertFalse(invite.isEnabled());
        assertTrue(Session.withText(invite, "已邀请") != null);
        again.pause().stop().destroy();

        Session.login("13900000001", 0);
        assertTrue(Session.notices().contains("2 面试邀请/星光美发邀请你面试发型师"));
    }

    /**
     * Collects NumberPicker views depth-first in child order. The test then takes the first three
     * it finds as year, month and day.
     */
    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
