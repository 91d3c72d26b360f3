/*
 * Checks that a post published by one account and tapped in another account's feed opens
 * DynamicsDetailActivity showing the author's text, role flag, report label and pictures. The test
 * has two phases. First it drives MainActivity's feed only until the tap yields a started Intent,
 * then it ends that screen. Second, it builds the detail activity from the captured Intent, as the
 * platform would. Host.until polls in both phases because the feed and the detail page fill
 * asynchronously from the StandInServer started in setUp.
 */
package com.cyteren.employ.ui.community.dynamics;

import static com.cyteren.employ.Session.row;
import static com.cyteren.employ.ui.community.Community.feed;
import static com.cyteren.employ.ui.community.Community.openFeed;
import static com.cyteren.employ.ui.community.Community.publish;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A post opened from the feed shows as its author published it. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aPostOpenedFromTheFeedShowsItsTextPicturesAndAuthorsRole() throws Exception {
        publish("13800000001", 0, "#作品展示# 新做的发型", "front", "side");
        Session.login("13800000003", 1);
        ActivityController<MainActivity> feedScreen = openFeed(1);
        MainActivity main = feedScreen.get();
        // Drops any Intents MainActivity started while setting up, so the peek below only sees the
        // one caused by the tap.
        shadowOf(main).clearNextStartedActivities();
        Session.tap(row(feed(main), "新做的发型").findViewById(R.id.tv_content));
        // The click may start the activity on a later loop pass, so the test waits rather than
        // reading the Intent at once.
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        feedScreen.pause().stop().destroy();

        // The captured Intent carries whatever extras the feed put in, so the detail screen gets
        // the same input it would get on a device.
        ActivityController<DynamicsDetailActivity> controller =
                Robolectric.buildActivity(DynamicsDetailActivity.class, open).setup();
        View post = controller.get().findViewById(R.id.container);
        // The post's views are placed inside the container after loading, so tv_content is absent
        // until the server's answer arrives.
        Host.until(() -> post.findViewById(R.id.tv_content) != null);
        assertEquals("#作品展示# 新做的发型", text(post, R.id.tv_content));
        assertEquals("求职者", text(post, R.id.flag));
        assertEquals("举报", text(post, R.id.tipText));
        // Two pictures were published ("front" and "side"), so the picture grid in the post holds
        // exactly two items.
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Checks the layout rule that puts the post container below the back button.
        assertEquals(R.id.back, ((RelativeLayout.LayoutParams) post.getLayoutParams()).getRules()[RelativeLayout.BELOW]);
        controller.pause().stop().destroy();
    }
}
