/*
 * Drives EnterpriseDetailActivity and EnterpriseAllJobActivity under Robolectric against a server
 * started fresh in setUp. The company helper creates an authenticated company, saves its info and
 * posts jobs in the given order, so job ids follow that order from 1. Each test then logs a viewer
 * in and opens the page with open, which waits until the company name has loaded. The first test
 * walks the page tab, its rows, the picture and video tabs, follow and report. The second pages
 * the full job list, and the third steps the phone button through its authentication, coin and VIP
 * gates.
 */
package com.cyteren.employ.ui.home.company.detail.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.AddressEntity;
import com.cyteren.employ.bean.CompanyInfoBean;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.Community;
import com.cyteren.employ.ui.home.NavigationActivity;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.cyteren.employ.ui.home.company.detail.job.JobPages;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A company's page as others see it: the company as saved, its jobs and posts, follow, report and its phone's gates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnterpriseDetailActivityTest {
    /**
     * Fresh per test; tests use it to authenticate companies and grant coins and VIP.
     */
    private StandInServer server;
    /**
     * Account id of the company under test, set by each test through company.
     */
    private int company;

    /** The company 星光美发 with its info saved as its form sends it, and the given job types posted in that order. */
    private static int company(StandInServer server, String phone, int... jobTypes) {
        int id = Companies.authenticated(server, phone, "星光美发");
        CompanyInfoBean info = new CompanyInfoBean();
        info.scale = "20-99人";
        info.address = "广州市";
        info.position = "天河路";
        info.detail_addr = "8号";
        info.introduce = "专注剪发二十年";
        info.lat = 23.12;
        info.lon = 113.33;
        // Saved after authentication so the page shows this scale, introduction and address; the
        // navigation snippet later joins address, position and detail_addr as 广州市天河路8号.
        Companies.saveInfo(info);
        // Posted in argument order, so the last type given is the newest job.
        for (int type : jobTypes) Companies.postJob(type, "广州市", 8, 12);
        return id;
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** The page of the company (account id) as the lists open it, once the company has come. */
    private static ActivityController<EnterpriseDetailActivity> open(int company, String name) {
        ActivityController<EnterpriseDetailActivity> controller = Robolectric.buildActivity(EnterpriseDetailActivity.class,
                new Intent().putExtra("account_id", company)).setup();
        // The page loads the company asynchronously; waiting on its name means the other fields
        // have come too.
        Host.until(() -> name.equals(text(controller.get(), R.id.companyName)));
        return controller;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aJobSeekerSeesTheCompanyAsSavedWithItsJobsPostsPicturesAndVideosFollowsAndReportsIt() throws Exception {
        company = company(server, "13700000001", 11, 12, 13, 21);
        Community.publish("13700000001", 1, "新店开业", "shop picture");
        Community.publishVideo("13700000001", 1, "门店的一天", "shop video");
        Session.login("13900000001", 0);

        ActivityController<EnterpriseDetailActivity> controller = open(company, "星光美发");
        EnterpriseDetailActivity screen = controller.get();
        assertEquals("20-99人", text(screen, R.id.scale));
        assertEquals("+关注", text(screen, R.id.concern));
        // The first fragment is the page tab: it holds the introduction and a list whose row 0
        // nests the job list and whose later rows are posts.
        EnterprisePageFragment page = (EnterprisePageFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals("专注剪发二十年", ((TextView) page.getView().findViewById(R.id.introduce)).getText().toString());
        RecyclerView rows = page.getView().findViewById(R.id.recycleView);
        // the newest three online jobs, then the company's posts
        RecyclerView jobs = Session.row(rows, 0).findViewById(R.id.recycleView);
        // Four jobs were posted (ids 1 to 4); the newest three show, newest first, so the first
        // row is job 4.
        assertEquals("美容师|美发助理|烫染师", Session.texts(jobs, R.id.jobName));
        Host.until(() -> Session.withText(Session.row(rows, 1), "新店开业") != null);

        shadowOf(screen).clearNextStartedActivities();
        Session.tap(Session.row(jobs, 0));
        Intent job = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterpriseJobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(4, job.getIntExtra("jobId", -1));
        // Show all opens the full job list with the company's id.
        Session.tap(Session.row(rows, 0).findViewById(R.id.showAll));
        Intent all = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterpriseAllJobActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(company, all.getIntExtra("id", -1));
        Session.tap(JobPages.infoWindow((MapView) page.getView().findViewById(R.id.map)));
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("广州市天河路8号", ((AddressEntity) map.getSerializableExtra("addressEntity")).snippet);

        ViewPager tabs = screen.findViewById(R.id.viewPager);
        // Switching tabs builds the picture and video fragments, each listing the one item of its
        // kind published above.
        tabs.setCurrentItem(1);
        RecyclerView pictures = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        Host.until(() -> pictures.getAdapter().getItemCount() == 1);
        tabs.setCurrentItem(2);
        RecyclerView videos = screen.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerView);
        Host.until(() -> videos.getAdapter().getItemCount() == 1);

        Session.tap(screen.findViewById(R.id.concernHead));
        Host.until(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // Following from concernHead also changes the concern label.
        assertEquals("取消关注", text(screen, R.id.concern));
        Session.tap(screen.findViewById(R.id.tip));
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("type", -1));
        assertEquals(company, report.getIntExtra("id", -1));
        controller.pause().stop().destroy();

        ActivityController<EnterpriseDetailActivity> again = open(company, "星光美发");
        // A new page reads the follow state from the server.
        assertEquals("取消关注", text(again.get(), R.id.concernHead));
        Session.tap(again.get().findViewById(R.id.concernHead));
        Host.until(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", text(again.get(), R.id.concernHead));
        // turned, the page shows the company again
        again.recreate();
        Host.until(() -> "星光美发".equals(text(again.get(), R.id.companyName)));
        // The recreated activity has a new fragment, so it is fetched again and waited on.
        EnterprisePageFragment turned = (EnterprisePageFragment) again.get().getSupportFragmentManager().getFragments().get(0);
        Host.until(() -> "专注剪发二十年".equals(((TextView) turned.getView().findViewById(R.id.introduce)).getText().toString()));
        again.pause().stop().destroy();
    }

    @Test
    public void allJobsArePagedNewestFirstAndOpenTheJobPage() {
        // Eleven jobs, so the first load shows ten and the last needs a second page.
        company = company(server, "13700000001", 11, 12, 13, 21, 22, 23, 31, 32, 41, 42, 51);
        Session.login("13900000001", 0);
        ActivityController<EnterpriseAllJobActivity> controller = Robolectric.buildActivity(EnterpriseAllJobActivity.class,
                new Intent().putExtra("id", company)).setup();
        EnterpriseAllJobActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        Session.row(list, 9);
        assertEquals(10, list.getAdapter().getItemCount());
        // The first row is the newest job, the eleventh posted.
        assertEquals("店长", Session.texts(list, R.id.jobName).split("\\|")[0]);
        // the rest, as the list's foot asks for them
        Session.pull(screen.findViewById(R.id.spring), false);
        Host.until(() -> list.getAdapter().getItemCount() == 11);
        // The eleventh row is the first job posted, id 1, which the tap below opens.
        assertEquals("发型师", Session.texts(list, R.id.jobName).split("\\|")[10]);

        shadowOf(screen).clearNextStartedActivities();
        Session.tap(Session.row(list, 10));
        Intent job = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterpriseJobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(1, job.getIntExtra("jobId", -1));
        controller.pause().stop().destroy();
    }

    @Test
    public void thePhoneShowsAfterItsGatesForCoinsOnceOrForVip() {
        // No jobs are posted; only the phone matters here.
        company = company(server, "13700000001");
        int other = Companies.authenticated(server, "13700000002", "云朵美甲");
        // an enterprise without authentication is sent to authenticate
        Session.login("13700000003", 1);
        ActivityController<EnterpriseDetailActivity> unauthenticated = open(company, "星光美发");
        Session.tap(unauthenticated.get().findViewById(R.id.phoneHead));
        Host.until(() -> "认证后即可与ta联系".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EnterpriseAuthActivity.class.getName(),
                shadowOf(unauthenticated.get()).getNextStartedActivity().getComponent().getClassName());
        unauthenticated.pause().stop().destroy();

        // login returns the seeker's account id, used below to grant coins and VIP.
        int seeker = Session.login("13900000001", 0);
        ActivityController<EnterpriseDetailActivity> controller = open(company, "星光美发");
        EnterpriseDetailActivity screen = controller.get();
        // no 美贝 and no VIP: the offer to become VIP or buy 美贝
        Session.tap(screen.findViewById(R.id.phoneHead));
        assertNotNull(Session.popup().findViewById(R.id.buyMeiBei));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        server.grantCoins(seeker, 5);
        Session.tap(screen.findViewById(R.id.phoneHead));
        // With 5 coins the tap offers to spend them; callWithCoins confirms and returns the dial
        // intent for the company's number.
        Intent dial = Session.callWithCoins("02088886666");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02088886666", dial.getDataString());
        controller.pause().stop().destroy();

        // unlocked once: no more 美贝 asked (1 left)
        ActivityController<EnterpriseDetailActivity> again = open(company, "星光美发");
        Session.tap(again.get().findViewById(R.id.phoneHead));
        // The number shows straight away in an alert instead of a coin offer.
        assertEquals("02088886666", Session.alert());
        Session.confirmation().dismiss();
        again.pause().stop().destroy();

        // as VIP, another company's phone at once
        server.grantVip(seeker, 30);
        // Another company, never unlocked, is opened to show that VIP alone shows the number.
        ActivityController<EnterpriseDetailActivity> vip = open(other, "云朵美甲");
        Session.tap(vip.get().findViewById(R.id.phoneHead));
        assertEquals("02088886666", Session.alert());
        vip.pause().stop().destroy();
    }
}
