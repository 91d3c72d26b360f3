/*
 * Checks the chat list on the message tab of MainActivity. It first has two companies send IM
 * messages to one job seeker through write(), which opens ChatActivity as the current account,
 * sends each text and tears the screen down. The seeker then signs in, and the test reads names,
 * last messages and unread badges row by row. It opens a conversation after the IM session has
 * been dropped, then deletes conversations until the empty view shows. Row text and badges come
 * from the RecyclerView's attached children, so only laid-out rows are read.
 */
package com.cyteren.employ.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.message.ChatActivity;
import com.cyteren.employ.ui.message.Chats;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The chat tab of the message tab: the IM conversations, newest first, with unread counts; open and delete. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    private static void write(String to, String... texts) {
        ActivityController<ChatActivity> chat = Chats.open(to);
        // Each text is one message from the account signed in at call time to the user `to`.
        for (String text : texts) Chats.say(chat.get(), text);
        chat.pause().stop().destroy();
    }

    /** The unread badges of the rows, "" where none shows. */
    private static String badges(RecyclerView list) {
        // Looks up row 0 before reading children, as the other list helpers do.
        Session.row(list, 0);
        StringBuilder badges = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView badge = list.getChildAt(i).findViewById(R.id.tv_message_count);
            // Joins with "|", leaving a part empty where the badge is hidden: counts 1 and 2 give
            // "1|2", and a cleared second row gives "1|".
            badges.append(i == 0 ? "" : "|").append(badge.getVisibility() == View.VISIBLE ? badge.getText() : "");
        }
        return badges.toString();
    }

    @Test
    public void conversationsShowNewestFirstWithUnreadCountsOpenAfterSigningInAgainAndDelete() {
        String seeker = Chats.signIn("13800001811", 0);
        Companies.authenticated(server, "13800001812", "丽人美发");
        String salon = Chats.signIn("13800001812", 1);
        // The first company sends two messages, then the second sends one, so the second company's
        // conversation is the newest.
        write(seeker, "您好", "方便面试吗");
        Companies.authenticated(server, "13800001813", "名剪造型");
        Chats.signIn("13800001813", 1);
        write(seeker, "我们在招发型师");

        Chats.signIn("13800001811", 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Session.tap(main.get().findViewById(R.id.ll_message));
        RecyclerView list = main.get().findViewById(R.id.rv_chat_message);
        Session.row(list, 1);
        // Newest first: the later sender heads the list, with unread counts 1 and 2 matching the
        // messages each sent.
        assertEquals("名剪造型|丽人美发", Session.texts(list, R.id.tv_nickName));
        assertEquals("我们在招发型师|方便面试吗", Session.texts(list, R.id.tv_message));
        assertEquals("1|2", badges(list));
        // The tab's prompt dot shows while any conversation is unread.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.iv_chat_message_prompt).getVisibility());

        // the IM sign-in was lost: a tap signs in again, then opens the chat
        JMessageClient.logout();
        shadowOf(main.get()).clearNextStartedActivities();
        Session.tap(Session.row(list, "丽人美发").findViewById(R.id.ll_conversation));
        // Signing in again is asynchronous, so the test waits for the chat to be started.
        Host.until(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The chat intent carries the company's IM user name and its nickname.
        assertEquals(salon, opened.getStringExtra("username"));
        assertEquals("丽人美发", opened.getStringExtra("nickname"));
        // Opening a conversation clears its count, leaving the other row's 1.
        Host.until(() -> badges(list).equals("1|"));

        // Deleting a row removes the IM conversation too, so one is left, and a delete opens no
        // screen.
        Session.tap(Session.row(list, "名剪造型").findViewById(R.id.btn_delete));
        assertEquals("丽人美发", Session.texts(list, R.id.tv_nickName));
        assertEquals(1, JMessageClient.getConversationList().size());
        assertNull(shadowOf(main.get()).peekNextStartedActivity());

        // deleting the last one leaves the empty view
        Session.tap(Session.row(list, "丽人美发").findViewById(R.id.btn_delete));
        // The empty view sits in the list's grandparent, not in the list itself.
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.no_layout);
        Host.until(() -> empty.getVisibility() == View.VISIBLE);
        main.pause().stop().destroy();
    }
}
