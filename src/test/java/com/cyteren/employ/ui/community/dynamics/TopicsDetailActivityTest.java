/*
 * Checks that a #topic# in a post's text opens TopicsDetailActivity and that this page lists only
 * that topic's posts. The first test publishes two posts with the topic and one without. It clicks
 * the first ClickableSpan of a feed row and builds the topic page from the resulting Intent. The
 * second test opens a topic that is not in the topic list by passing its name as the "topicName"
 * extra. After ItemStatusPresenter reports a status, it reopens the page and expects the
 * IException view with the deleted-topic message.
 */
package com.cyteren.employ.ui.community.dynamics;

import static com.cyteren.employ.Session.row;
import static com.cyteren.employ.Session.texts;
import static com.cyteren.employ.ui.community.Community.feed;
import static com.cyteren.employ.ui.community.Community.openFeed;
import static com.cyteren.employ.ui.community.Community.publish;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.Community;
import com.cyteren.employ.ui.community.controller.impl.ItemStatusPresenter;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.widget.IException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A #topic# in a post opens the topic's page: its introduction, how many take part, and its posts. */
@RunWith(RobolectricTestRunner.class)
public class TopicsDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aTopicLinkOpensThatTopicsPosts() {
        // Two posts carry the topic and one does not. The page must show the first two and leave
        // out "今天休息".
        publish("13800000001", 0, "#作品展示# 新做的发型");
        publish("13800000002", 1, "店里的美甲 #作品展示#");
        publish("13800000001", 0, "今天休息");
        Session.login("13800000003", 0);
        ActivityController<MainActivity> feedScreen = openFeed(3);
        MainActivity main = feedScreen.get();
        TextView content = row(feed(main), "新做的发型").findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        shadowOf(main).clearNextStartedActivities();
        // The post starts with "#作品展示#", so the first clickable span is that topic link; calling
        // onClick stands in for a tap on it.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        // No wait is used here, so the span's click must start the activity before returning.
        Intent open = shadowOf(main).getNextStartedActivity();
        feedScreen.pause().stop().destroy();

        ActivityController<TopicsDetailActivity> controller =
                Robolectric.buildActivity(TopicsDetailActivity.class, open).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // Three items: one row carries the topic header and two rows carry the topic's posts.
        Host.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("作品展示", texts(list, R.id.tv_topic));
        assertEquals("2人参与", texts(list, R.id.tv_join_count));
        // texts joins rows with "|"; the later post is listed first.
        assertEquals("店里的美甲 #作品展示#|#作品展示# 新做的发型", texts(list, R.id.tv_content));
        controller.pause().stop().destroy();
    }

    @Test
    public void aTopicOutsideTheListShowsItsPostsWithoutAHeaderAndIsDeletedWithThem() {
        publish("13800000001", 0, "#自创话题# 第一次发动态");
        // The page needs only the topic name, so it is opened directly without going through the
        // feed.
        ActivityController<TopicsDetailActivity> controller = Robolectric.buildActivity(TopicsDetailActivity.class,
                new Intent().putExtra("topicName", "自创话题")).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        Host.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("#自创话题# 第一次发动态", texts(list, R.id.tv_content));
        // The topic is outside the list, so no row shows a topic name and the joined text is
        // empty.
        assertEquals("", texts(list, R.id.tv_topic));
        controller.pause().stop().destroy();

        // A one-element array, because the callback lambda cannot assign a local variable; null
        // means no answer yet.
        Integer[] deleted = new Integer[1];
        new ItemStatusPresenter((status, position) -> deleted[0] = status).load(1, 0);
        Host.until(() -> deleted[0] != null);
        controller = Robolectric.buildActivity(TopicsDetailActivity.class,
                new Intent().putExtra("topicName", "自创话题")).setup();
        IException gone = controller.get().findViewById(R.id.iException);
        // Reopened after the presenter's answer. The page now finds the topic gone and shows the
        // IException view instead of a list.
        Host.until(() -> gone.getVisibility() == View.VISIBLE);
        assertEquals("该话题已删除", ((TextView) Session.withText(gone, "该话题")).getText().toString());
        controller.pause().stop().destroy();
    }
}
