package com.cyteren.employ.ui.mine.enterprise.ui.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.Community;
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

/** Who follows me, companies and job seekers apart; follow back and unfollow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFansActivityTest {

    private static String button(RecyclerView list) {
        // Returns the focus texts of every row, joined the way Session.texts joins them. With one
        // row, that is the row's own label.
        return Session.texts(list, R.id.focus);
    }

    @Test
    public void anEnterprisesFansByRoleAreFollowedBackAndUnfollowed() throws Exception {
        StandInServer server = StandInServer.start();
        int company = Companies.authenticated(server, "13700000001", "星光美发");
        int seeker = Seekers.saved("13900000001", "小美", 11, 26, 5, 8, "广州市");
        Community.follow("13900000001", 0, 2, company);
        Companies.authenticated(server, "13700000002", "云朵美甲");
        // The second company follows with role 1, so it lands in the companies tab.
        Community.follow("13700000002", 1, 2, company);

        Session.login("13700000001", 1);
        // The followed company's newest notice is the second company's follow.
        assertEquals("13 关注了你/云朵美甲关注了你", Session.notices().get(0));
        ActivityController<MyFansActivity> controller = Robolectric.buildActivity(MyFansActivity.class).setup();
        MyFansActivity screen = controller.get();
        RecyclerView companies = Session.tab(screen, 0, 1);
        assertEquals("云朵美甲", Session.texts(companies, R.id.name));
        RecyclerView people = Session.tab(screen, 1, 1);
        assertEquals("小美", Session.texts(people, R.id.name));
        assertEquals("发型师", Session.texts(people, R.id.content));
        // The fan is not yet followed back, so the button offers to follow.
        assertEquals("关注", button(people));

        Session.tap(Session.row(people, 0).findViewById(R.id.focus));
        // Following back needs no confirmation; the toast marks the server's answer.
        Host.until(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", button(people));
        // Clearing started activities makes the next one the page opened by the row tap.
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(Session.row(people, 0));
        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent resume = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(seeker, resume.getIntExtra("id", -1));
        controller.pause().stop().destroy();

        // followed back, as the list shows it again; then unfollowed
        ActivityController<MyFansActivity> again = Robolectric.buildActivity(MyFansActivity.class).setup();
        RecyclerView fans = Session.tab(again.get(), 1, 1);
        // A rebuilt screen still shows the follow-back, so it was saved.
        assertEquals("已关注", button(fans));
        Session.tap(Session.row(fans, 0).findViewById(R.id.focus));
        Host.until(() -> Session.confirmation() != null && Session.confirmation().isShowing());
        Session.tap(Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE));
        Host.until(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // After the confirmed unfollow, the fan stays listed with the follow label back.
        assertEquals("关注", button(fans));
        again.pause().stop().destroy();

        Session.login("13900000001", 0);
        // The follow-back notice only has to be among the fan's notices, whatever its position.
        assertTrue(Session.notices().contains("13 关注了你/星光美发关注了你"));
    }
}
