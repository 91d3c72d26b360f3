/*
 * Has an authenticated enterprise video-call a job seeker from ChatActivity and checks the calling
 * screen. setUp creates the seeker, then signs the company in last so it is the current account.
 * It binds a Chats.Phone to the seeker to record what the seeker's phone hears, and opens one chat
 * that every call in a test shares. call() taps the chat's video button and checks the started
 * intent names VideoCallSendActivity with the seeker as "receiveUser". It then builds that screen
 * from the intent. After accept, refuse or hang-up the test runs the company's IM side with
 * imTurn(salon), then checks the screen and the chat transcript.
 */
package com.cyteren.employ.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The enterprise video-calls a job seeker from the chat: the call screen rings the job seeker's phone (played through
 * the JMRtc stand-in), whose answer, refusal or hang-up the screen follows; the chat keeps how each call ended.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallSendActivityTest {
    private String seeker, salon;
    private Chats.Phone phone;
    private ActivityController<ChatActivity> chat;

    @Before
    public void setUp() throws Exception {
        StandInServer server = StandInServer.start();
        // The seeker is made before the company signs in, so the company is the account that opens
        // the chat and places calls.
        seeker = Chats.seeker("13800001831", "小美");
        Companies.authenticated(server, "13800001832", "丽人美发");
        salon = Chats.signIn("13800001832", 1);
        // The phone listens as the seeker, so its events list what the invited side hears.
        phone = new Chats.Phone(seeker);
        chat = Chats.open(seeker);
    }

    /** The call screen the chat opens on a tap of its video call button. */
    private ActivityController<VideoCallSendActivity> call() {
        // Cleared on the chat activity so the next intent read is the call screen's.
        shadowOf(chat.get()).clearNextStartedActivities();
        Session.tap(chat.get().findViewById(R.id.ll_video_call));
        Intent started = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(VideoCallSendActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(seeker, started.getStringExtra("receiveUser"));
        return Robolectric.buildActivity(VideoCallSendActivity.class, started).setup();
    }

    @Test
    public void theAnsweredCallShowsItsTimeAndEndsWithItsLengthInTheChatWhenTheJobSeekerHangsUp() {
        ActivityController<VideoCallSendActivity> calling = call();
        assertEquals("小美", ((TextView) calling.get().findViewById(R.id.tv_title)).getText().toString());
        // Building the screen already invites the seeker, so "invited" is recorded before any tap.
        assertEquals(Arrays.asList("invited"), phone.events);
        // The timer stays hidden until the call is accepted.
        assertEquals(View.GONE, calling.get().findViewById(R.id.tv_time).getVisibility());

        phone.accept();
        Chats.imTurn(salon);
        assertEquals(View.VISIBLE, calling.get().findViewById(R.id.tv_time).getVisibility());
        // Once connected the message row is hidden and the timer shows.
        assertEquals(View.GONE, calling.get().findViewById(R.id.ll_message).getVisibility());
        // the call's timer shows its first tick (from its own thread)
        Host.until(() -> ((TextView) calling.get().findViewById(R.id.tv_time)).getText().length() > 0);
        phone.hangup();
        Chats.imTurn(salon);
        // The seeker's hang-up finishes the screen asynchronously, hence the wait.
        Host.until(() -> calling.get().isFinishing());
        List<String> lines = Chats.transcript(chat.get());
        // The chat gets exactly one line from the company: the label then two digits, a colon and
        // two digits, for example "me:视频面试00:03".
        assertTrue(lines.toString(), lines.size() == 1 && lines.get(0).matches("me:视频面试\\d\\d:\\d\\d"));
        calling.pause().stop().destroy();
        chat.pause().stop().destroy();

        // As the seeker, the same line appears with "them:" in place of "me:".
        Chats.signIn("13800001831", 0);
        ActivityController<ChatActivity> seen = Chats.open(salon);
        assertEquals(Arrays.asList(lines.get(0).replace("me:", "them:")), Chats.transcript(seen.get()));
        seen.pause().stop().destroy();
    }

    @Test
    public void aRefusedCallClosesTheScreenACancelledOneTellsTheJobSeeker() {
        ActivityController<VideoCallSendActivity> calling = call();
        // A refusal closes the screen only after the company's IM side has run.
        phone.refuse();
        Chats.imTurn(salon);
        Host.until(() -> calling.get().isFinishing());
        calling.pause().stop().destroy();

        // A second call on the same chat, hung up before any answer, is a cancel.
        ActivityController<VideoCallSendActivity> again = call();
        Session.tap(again.get().findViewById(R.id.iv_hang));
        assertTrue(again.get().isFinishing());
        // Events accumulate over both calls in order: the refused call, then the cancelled one.
        assertEquals(Arrays.asList("invited", "disconnected: refuse", "invited",
                "other left: cancel"), phone.events);
        // Only the cancel left a line in the company's chat, and the refused call added none.
        assertEquals(Arrays.asList("me:已取消"), Chats.transcript(chat.get()));
        again.pause().stop().destroy();
        chat.pause().stop().destroy();
    }
}
