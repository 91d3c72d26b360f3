package com.cyteren.employ.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.Community;
import com.cyteren.employ.ui.community.message.MessageLoveActivity;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.message.JobHelpActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The notices of the message tab: what others' actions made, unread until tapped, each routed by role; delete. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** The main screen on the notices of its message tab, once they show the given number of rows (the help first). */
    private static ActivityController<MainActivity> openNotices(int rows) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Session.tap(main.get().findViewById(R.id.ll_message));
        Session.tap(main.get().findViewById(R.id.tv_system_message));
        RecyclerView list = notices(main.get());
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return main;
    }

    private static RecyclerView notices(MainActivity main) {
        return main.findViewById(R.id.rv_system_message);
    }

    /** Title, text and unread badge ("" when none shows) of each row. */
    private static String rows(RecyclerView list) {
        Session.row(list, 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView badge = row.findViewById(R.id.tv_message_count);
            rows.append(i == 0 ? "" : "|").append(text(row, R.id.tv_nickName)).append("/")
                    .append(text(row, R.id.tv_message)).append("/")
                    .append(badge.getVisibility() == View.VISIBLE ? badge.getText() : "");
        }
        return rows.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String opened(MainActivity main) {
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void likesGatherInOneUnreadNoticeATapReadsItAndOpensTheLikesDeleteRemovesIt() {
        Community.publish("13800001851", 0, "新做的发型");
        Companies.authenticated(server, "13800001852", "丽人美发");
        Community.like("13800001852", 1, 1);
        Companies.authenticated(server, "13800001853", "名剪造型");
        Community.like("13800001853", 1, 1);
        // one's own like tells no one
        Community.like("13800001851", 0, 1);

        ActivityController<MainActivity> controller = openNotices(2);
        MainActivity main = controller.get();
        RecyclerView list = notices(main);
        assertEquals("求职帮助/你的在线求职小助手/|赞了你/名剪造型赞了你的动态/2", rows(list));
        Host.until(() -> main.findViewById(R.id.iv_system_message_prompt).getVisibility() == View.VISIBLE);
        shadowOf(main).clearNextStartedActivities();
        Session.tap(Session.row(list, 0));
        assertEquals(JobHelpActivity.class.getName(), opened(main));

        Session.tap(Session.row(list, 1).findViewById(R.id.ll_conversation));
        assertEquals(MessageLoveActivity.class.getName(), opened(main));
        Host.until(() -> rows(list).endsWith("名剪造型赞了你的动态/"));
        Host.until(() -> main.findViewById(R.id.iv_system_message_prompt).getVisibility() == View.GONE);

        Session.tap(Session.row(list, 1).findViewById(R.id.btn_delete));
        assertEquals("求职帮助/你的在线求职小助手/", rows(list));
        controller.pause().stop().destroy();
        openNotices(1).pause().stop().destroy();
    }

    @Test
    public void anEnterpriseSeesItsAuthenticationsReviewAndLikesEachTapOpensItsScreen() {
        Companies.authenticated(server, "13800001854", "丽人美发");
        Community.publish("13800001854", 1, "店里新到的染发膏");
        Community.like("13800001855", 0, 1);

        Session.login("13800001854", 1);
        ActivityController<MainActivity> controller = openNotices(3);
        MainActivity main = controller.get();
        RecyclerView list = notices(main);
        assertEquals("求职帮助/你的在线求职小助手/|赞了你/赞了你的动态/1|认证成功/您可完善简历或联系求职者与企业/1", rows(list));
        shadowOf(main).clearNextStartedActivities();
        Session.tap(Session.row(list, 2).findViewById(R.id.ll_conversation));
        assertEquals(EnterpriseAuthActivity.class.getName(), opened(main));
        Session.tap(Session.row(list, 1).findViewById(R.id.ll_conversation));
        assertEquals(MessageLoveActivity.class.getName(), opened(main));
        controller.pause().stop().destroy();
    }
}
