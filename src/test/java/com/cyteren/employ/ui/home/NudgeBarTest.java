/*
 * Checks the prompt bar that both home tabs show for what an account still lacks. Each test logs
 * in, opens both tabs, waits for the expected prompt on each, taps the craftsman tab's button and
 * checks which screen it starts. It then supplies the missing data straight to the backend, pauses
 * and resumes the main screen, and waits for the bar to change. A job seeker is asked for a resume
 * until one is saved. An enterprise is asked to authenticate, sees no bar while its request is
 * pending, and once approved is asked to complete its info.
 */
package com.cyteren.employ.ui.home;

import static com.cyteren.employ.Session.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.CompanyInfoBean;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.company.EnterpriseFragment;
import com.cyteren.employ.ui.home.craftsman.CraftsmanFragment;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.ui.mine.enterprise.presenter.AuthSubmitPresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The bar on both home tabs that asks for what the account still lacks, and opens the screen that gives it. */
@RunWith(RobolectricTestRunner.class)
public class NudgeBarTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** The main screen with both home tabs made. */
    private static ActivityController<MainActivity> openTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Both tabs are tapped so both fragments are created, because bar() waits for the views of
        // both.
        tap(controller.get().findViewById(R.id.ll_enterprise));
        tap(controller.get().findViewById(R.id.ll_craftsman));
        return controller;
    }

    /** Waits until both tabs show the prompt (null: no bar) and returns the craftsman tab's bar. */
    private static View bar(MainActivity main, String prompt) {
        View[] tabs = {HomeTabs.tab(main, CraftsmanFragment.class), HomeTabs.tab(main, EnterpriseFragment.class)};
        for (View tab : tabs) {
            // Polled until it holds: with a null prompt the bar must be GONE, and otherwise
            // VISIBLE with exactly that text.
            Host.until(() -> prompt == null ? tab.findViewById(R.id.infoHint).getVisibility() == View.GONE
                    : tab.findViewById(R.id.infoHint).getVisibility() == View.VISIBLE
                    && prompt.equals(((TextView) tab.findViewById(R.id.infoHintContent)).getText().toString()));
        }
        // Only the craftsman tab's bar is returned, so the button is checked on that tab alone.
        return tabs[0];
    }

    /** The prompt's button: its text, and the screen it opens. */
    private static void opens(MainActivity main, View bar, String button, Class<?> screen) {
        assertEquals(button, ((TextView) bar.findViewById(R.id.infoHintGoText)).getText().toString());
        tap(bar.findViewById(R.id.infoHintGo));
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aJobSeekerIsAskedToCompleteTheResumeUntilItIsSaved() {
        Session.login("13900000001", 0);
        ActivityController<MainActivity> controller = openTabs();
        View bar = bar(controller.get(), "完善简历即可联系求职者或企业");
        opens(controller.get(), bar, "完善简历", MyResumeActivity.class);

        Seekers.saved("13900000001", "小美", 11, 20, 4, 5, "广州市");
        // Pause and resume is the only nudge the test gives after saving, and it then expects the
        // bar to be gone on both tabs.
        controller.pause().resume();
        bar(controller.get(), null);
        controller.pause().stop().destroy();
    }

    @Test
    public void anEnterpriseIsAskedToAuthenticateThenToCompleteItsInfo() {
        // The returned account id is the one the server approves later.
        int id = Session.login("13700000001", 1);
        ActivityController<MainActivity> controller = openTabs();
        View bar = bar(controller.get(), "完成认证即可联系匠人或企业");
        opens(controller.get(), bar, "前往认证", EnterpriseAuthActivity.class);

        List<Integer> answers = new ArrayList<>();
        new AuthSubmitPresenter((field, msg) -> answers.add(field)).submitAuth(Companies.form("星光美发"));
        // The form is submitted through the presenter itself, and the wait for its one callback
        // makes sure the request has come back before the resume.
        Host.until(() -> answers.size() == 1);
        controller.pause().resume();
        bar(controller.get(), null);

        // Approval moves the enterprise on to the next prompt, which is about its info.
        server.approveAuthentication(id);
        controller.pause().resume();
        bar = bar(controller.get(), "完善资料有利于求职者了解您");
        opens(controller.get(), bar, "完善资料", EnterpriseInfoActivity.class);

        CompanyInfoBean info = new CompanyInfoBean();
        info.address = "广州市 天河区";
        info.position = "天河路";
        info.detail_addr = "1号";
        info.scale = "20-99人";
        info.lat = 23.13;
        info.lon = 113.32;
        // Address, scale and coordinates are saved for the account, and after the next resume no
        // bar is left.
        answers.add(Companies.saveInfo(info));
        controller.pause().resume();
        bar(controller.get(), null);
        controller.pause().stop().destroy();
    }
}
