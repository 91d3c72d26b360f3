package com.cyteren.employ.ui.mine.enterprise.ui.concern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.CompanyInfoBean;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.Community;
import com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.mine.craftsman.Seekers;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The companies and job seekers I follow: each opens its page by the author routing; unfollow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyConcernActivityTest {

    private static Intent opened(MyConcernActivity screen) {
        // Waits for a started activity without consuming it, then takes it, so each call returns
        // the next page opened.
        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theFollowedCompaniesAndJobSeekersOpenTheirPagesAndAreUnfollowed() throws Exception {
        StandInServer server = StandInServer.start();
        int company = Companies.authenticated(server, "13700000001", "星光美发");
        CompanyInfoBean info = new CompanyInfoBean();
        info.address = "广州市";
        info.position = "天河路";
        info.detail_addr = "8号";
        // The company's address details are saved before the company is followed.
        Companies.saveInfo(info);
        int other = Seekers.saved("13900000002", "小丽", 21, 24, 4, 6, "广州市");
        Community.follow("13900000001", 0, 2, company);
        // The third argument differs by what is followed: 2 for the company and 0 for the job
        // seeker.
        Community.follow("13900000001", 0, 0, other);

        ActivityController<MyConcernActivity> controller = Robolectric.buildActivity(MyConcernActivity.class).setup();
        MyConcernActivity screen = controller.get();
        RecyclerView companies = Session.tab(screen, 0, 1);
        assertEquals("星光美发", Session.texts(companies, R.id.name));
        // Older started activities are cleared so that opened returns the page from this tap.
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(Session.row(companies, 0));
        Intent page = opened(screen);
        assertEquals(EnterpriseDetailActivity.class.getName(), page.getComponent().getClassName());
        // Companies open by their account id, while people open by their own id.
        assertEquals(company, page.getIntExtra("account_id", -1));

        RecyclerView people = Session.tab(screen, 1, 1);
        assertEquals("小丽", Session.texts(people, R.id.name));
        assertEquals("美容师", Session.texts(people, R.id.content));
        Session.tap(Session.row(people, 0));
        Intent resume = opened(screen);
        assertEquals(PersonDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(other, resume.getIntExtra("id", -1));

        // The focus button on a followed row unfollows, but only after confirmation.
        Session.tap(Session.row(people, 0).findViewById(R.id.focus));
        Host.until(() -> Session.confirmation() != null && Session.confirmation().isShowing());
        Session.tap(Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE));
        Host.until(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // The row is gone before any reload.
        assertEquals(0, people.getAdapter().getItemCount());
        controller.pause().stop().destroy();
        ActivityController<MyConcernActivity> again = Robolectric.buildActivity(MyConcernActivity.class).setup();
        // The rebuilt screen's people tab is empty, while the companies tab keeps its one row.
        Session.tab(again.get(), 1, 0);
        assertEquals(1, Session.tab(again.get(), 0, 1).getAdapter().getItemCount());
        again.pause().stop().destroy();
    }
}
