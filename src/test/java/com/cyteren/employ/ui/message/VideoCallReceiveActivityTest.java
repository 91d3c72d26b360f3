/*
 * Plays a video call from an authenticated enterprise to a job seeker and checks the receiving
 * screen. setUp registers and signs in the company, creates the seeker, and binds a Chats.Phone to
 * the company's IM user. The phone's events list records what the calling side hears. ring() has
 * the phone call the seeker, runs the seeker's IM side, and builds VideoCallReceiveActivity from
 * the intent that was started. Each test then answers or refuses, and checks both the screen and
 * the events.
 */
package com.cyteren.employ.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.mine.enterprise.Companies;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A job seeker's phone rings: RtcCallManager opens the incoming call for a call from the enterprise's phone (played
 * through the JMRtc stand-in); the job seeker answers or refuses, and the caller's hang-up ends it here.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallReceiveActivityTest {
    private Application app;
    private String seeker, salon;
    private Chats.Phone phone;

    @Before
    public void setUp() throws Exception {
        StandInServer server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        Companies.authenticated(server, "13800001842", "丽人美发");
        // signIn returns the company's IM user name, and the phone is bound to it.
        salon = Chats.signIn("13800001842", 1);
        seeker = Chats.seeker("13800001841", "小美");
        phone = new Chats.Phone(salon);
    }

    /** The enterprise's phone calls; the incoming call screen that RtcCallManager opens on the job seeker's phone. */
    private ActivityController<VideoCallReceiveActivity> ring() {
        // Cleared so the intent read below is the one the incoming call starts.
        shadowOf(app).clearNextStartedActivities();
        phone.call(seeker);
        // Runs the seeker's IM side so the invitation is handled before the started intent is
        // read.
        Chats.imTurn(seeker);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoCallReceiveActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent so its extras reach the screen.
        ActivityController<VideoCallReceiveActivity> ringing = Robolectric.buildActivity(VideoCallReceiveActivity.class,
                started).setup();
        // The title is the company name given to Companies.authenticated in setUp.
        assertEquals("丽人美发", ((TextView) ringing.get().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, ringing.get().findViewById(R.id.ll_answer).getVisibility());
        return ringing;
    }

    @Test
    public void anAnsweredCallShowsItsTimeUntilTheCallerHangsUp() {
        ActivityController<VideoCallReceiveActivity> ringing = ring();
        // Answering swaps the answer row for the hang-up row and shows the timer, and the caller
        // hears "connected" once.
        Session.tap(ringing.get().findViewById(R.id.iv_answer));
        assertEquals(View.GONE, ringing.get().findViewById(R.id.ll_answer).getVisibility());
        assertEquals(View.VISIBLE, ringing.get().findViewById(R.id.ll_hang).getVisibility());
        assertEquals(View.VISIBLE, ringing.get().findViewById(R.id.tv_time).getVisibility());
        assertEquals(Arrays.asList("connected"), phone.events);

        // The caller's hang-up reaches the seeker only after imTurn, and the screen finishes
        // later, so the test waits for it.
        phone.hangup();
        Chats.imTurn(seeker);
        Host.until(() -> ringing.get().isFinishing());
        assertEquals(Arrays.asList("connected", "disconnected: hangup"), phone.events);
        ringing.pause().stop().destroy();
    }

    @Test
    public void aRefusedCallTellsTheCallerAndTheChatKeepsTheRefusal() {
        ActivityController<VideoCallReceiveActivity> ringing = ring();
        // Refusing finishes the screen at once, with no wait, and the caller hears "other left:
        // refuse".
        Session.tap(ringing.get().findViewById(R.id.iv_refuse));
        assertTrue(ringing.get().isFinishing());
        assertEquals(Arrays.asList("other left: refuse"), phone.events);
        ringing.pause().stop().destroy();
        // the caller's app hangs up on the refusal
        phone.hangup();

        // Signed in as the company again, the chat with the seeker holds the refusal as a line
        // from the other side.
        Chats.signIn("13800001842", 1);
        ActivityController<ChatActivity> chat = Chats.open(seeker);
        assertEquals(Arrays.asList("them:已拒绝"), Chats.transcript(chat.get()));
        chat.pause().stop().destroy();
    }
}
