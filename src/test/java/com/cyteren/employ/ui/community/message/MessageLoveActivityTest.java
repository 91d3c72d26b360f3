/*
 * Checks MessageLoveActivity, which lists likes on the logged-in account's own posts. The test
 * publishes a picture post and a video post as one account and a post as another. It likes posts
 * as a certified salon, as a job seeker named "小雅" and as the author. Only the two likes by others
 * on the author's posts must show: newest first, with the liker's name, the post text and a play
 * icon for the video. A tap on a liker opens PersonDetailActivity for a person or
 * EnterpriseDetailActivity for a company, each with its id.
 */
package com.cyteren.employ.ui.community.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.Community;
import com.cyteren.employ.ui.community.dynamics.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.message.Chats;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The likes one's posts received, newest first with the liker and the post; a tap opens the liker's page. */
@RunWith(RobolectricTestRunner.class)
public class MessageLoveActivityTest {
    /**
     * Kept from setUp because Companies.authenticated needs the server to set up the certified
     * salon.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Clears earlier Intents, taps the row's info area and waits for the activity that tap starts.
     */
    private static Intent opened(MessageLoveActivity screen, View row) {
        shadowOf(screen).clearNextStartedActivities();
        Session.tap(row.findViewById(R.id.infoLay));
        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void likesOfMyPostsShowNewestFirstAndATapOpensTheLiker() throws Exception {
        int seeker = Community.publish("13800001861", 0, "新做的发型", "front");
        Community.publishVideo("13800001861", 0, "剪发过程", "clip");
        Community.publish("13800001862", 0, "别人的动态");
        int salon = Companies.authenticated(server, "13800001863", "丽人美发");
        Community.like("13800001863", 1, 1);
        Community.like("13800001863", 1, 3);
        Chats.seeker("13800001864", "小雅");
        // Read right after Chats.seeker, so it is the id that call left in UserPrefs; it is
        // compared with the extra PersonDetailActivity receives.
        int fan = UserPrefs.getInstance().getId();
        Community.like("13800001864", 0, 2);
        // The author likes their own post; the two-row result below shows this like is not listed.
        Community.like("13800001861", 0, 1);

        Session.login("13800001861", 0);
        ActivityController<MessageLoveActivity> controller = Robolectric.buildActivity(MessageLoveActivity.class);
        controller.setup();
        MessageLoveActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Session.row(list, 1);
        // Two rows: the salon's like on the third post is not the author's, and the author's own
        // like is not counted.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("小雅|丽人美发", Session.texts(list, R.id.name));
        assertEquals("剪发过程|新做的发型", Session.texts(list, R.id.content));
        // Row 0 is the like on the video post, so only it shows the play icon.
        assertEquals(View.VISIBLE, Session.row(list, 0).findViewById(R.id.playIcon).getVisibility());
        assertEquals(View.GONE, Session.row(list, 1).findViewById(R.id.playIcon).getVisibility());

        Intent person = opened(screen, Session.row(list, 0));
        assertEquals(PersonDetailActivity.class.getName(), person.getComponent().getClassName());
        // The person's page receives the liker's id under "id", and the company's page receives it
        // under "account_id".
        assertEquals(fan, person.getIntExtra("id", -1));
        Intent company = opened(screen, Session.row(list, 1));
        assertEquals(EnterpriseDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(salon, company.getIntExtra("account_id", -1));
        assertEquals(View.GONE, screen.findViewById(R.id.noResult).getVisibility());
        controller.pause().stop().destroy();

        // The seeker who liked posts has none of their own liked, so the list is empty and the
        // no-result view shows.
        Session.login("13800001864", 0);
        ActivityController<MessageLoveActivity> none = Robolectric.buildActivity(MessageLoveActivity.class).setup();
        Host.until(() -> none.get().findViewById(R.id.noResult).getVisibility() == View.VISIBLE);
        none.pause().stop().destroy();
    }
}
