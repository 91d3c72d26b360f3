/*
 * Plays a chat between a job seeker and an enterprise whose accounts take turns in this one
 * process through the Chats helpers, each turn logging in and signing in to IM as one side. A
 * message is sent from one side and then read back with Chats.transcript from the other side,
 * where "me" and "them" are swapped. The Microphone shadow makes a recording leave a non-empty
 * file at the recorder's output path, so a voice message has something to send. The second test
 * opens a received picture large, saves it and checks the saved file's pixels, then follows the
 * header on each side to the peer's detail page.
 */
package com.cyteren.employ.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.message.carema.CameraActivity;
import com.cyteren.employ.ui.mine.enterprise.Companies;
import com.cyteren.employ.util.FileUtils;
import com.cyteren.employ.util.UserPrefs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** A chat between a job seeker and an enterprise: texts, voice, pictures, a photo and the resume card, both ways. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatActivityTest.Microphone.class)
public class ChatActivityTest {
    /** The device's microphone: a recording writes its sound to the recorder's file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // The shadow's own start runs first, then the bytes go to the path the app set on the
            // recorder.
            super.start();
            try {
                Files.write(Paths.get(getOutputPath()), new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
            } catch (IOException e) {
                // A failed write stops the test here rather than sending an empty voice message.
                throw new IllegalStateException(e);
            }
        }
    }

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** Holds the talk button as long as given, then lets go (a voice message of those whole seconds). */
    private static void record(ChatActivity chat, long millis) throws InterruptedException {
        // ll_voice switches the input to the hold-to-talk button.
        Session.tap(chat.findViewById(R.id.ll_voice));
        View talk = chat.findViewById(R.id.tv_voice_send);
        long now = SystemClock.uptimeMillis();
        // The down and up events carry the same timestamps, so the length comes from the real time
        // spent in sleep; for example, 1300 ms shows as 1''.
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(millis);
        // Runs what the app posted during the hold before the release arrives.
        ShadowLooper.idleMainLooper();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String title(ChatActivity chat) {
        return ((TextView) chat.findViewById(R.id.tv_nickname)).getText().toString();
    }

    @Test
    public void textsVoicePicturesPhotoAndResumeCardReachTheOtherSide() throws Exception {
        String seeker = Chats.seeker("13800001821", "小美");
        // Read right after seeker() while UserPrefs still holds the seeker, so it is the seeker's
        // account id.
        int seekerId = UserPrefs.getInstance().getId();
        // the enterprise signs in to IM before its authentication gives it a name
        String salon = Chats.signIn("13800001822", 1);
        Companies.authenticated(server, "13800001822", "丽人美发");

        ActivityController<ChatActivity> first = Chats.open(seeker);
        assertEquals("小美", title(first.get()));
        // On the enterprise's side the resume card action is hidden.
        assertEquals(View.GONE, first.get().findViewById(R.id.ll_resume).getVisibility());
        Chats.say(first.get(), "");
        // An empty text is refused with a toast and nothing is sent, as the transcript below
        // shows.
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        Chats.say(first.get(), "您好，看了您的简历");
        record(first.get(), 1300);
        assertEquals(Arrays.asList("me:您好，看了您的简历", "me:语音 1''"), Chats.transcript(first.get()));
        // the chat names the enterprise by its firm's name
        Host.until(() -> "丽人美发".equals(JMessageClient.getMyInfo().getNickname()));
        first.pause().stop().destroy();

        Chats.signIn("13800001821", 0);
        ActivityController<ChatActivity> second = Chats.open(salon);
        assertEquals("丽人美发", title(second.get()));
        // a message arrives while the chat is open: sent from the enterprise's phone through the IM stand-in
        Chats.imTurn(salon);
        JMessageClient.sendMessage(Conversation.createSingleConversation(seeker).createSendMessage(
                new TextContent("什么时候方便面试？")), new MessageSendingOptions());
        Chats.imTurn(seeker);
        ShadowLooper.idleMainLooper();
        Session.picture("red.png", Color.RED);
        Session.picture("blue.png", Color.BLUE);
        Session.tap(second.get().findViewById(R.id.ll_image));
        // Picks the two pictures just made, sending two images.
        Session.pick(second.get(), "red.png", "blue.png");
        // the camera screen, with its permissions granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Session.tap(second.get().findViewById(R.id.ll_camera));
        ActivityController<CameraActivity> camera = Session.started(second.get(), CameraActivity.class);
        Session.tap(Session.withText(camera.get().findViewById(R.id.jcameraview), "拍照"));
        // Hands the photo back to the chat, giving the third image.
        Session.handBack(second.get(), camera);
        Session.tap(second.get().findViewById(R.id.ll_resume));
        // Confirming sends the seeker's resume as a card titled with its nickname.
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("them:您好，看了您的简历", "them:语音 1''", "them:什么时候方便面试？", "me:图片", "me:图片",
                "me:图片", "me:小美的简历"), Chats.transcript(second.get()));
        second.pause().stop().destroy();

        Chats.signIn("13800001822", 1);
        ActivityController<ChatActivity> third = Chats.open(seeker);
        // The same seven messages, with "me" and "them" swapped when seen from the enterprise's
        // side.
        assertEquals(Arrays.asList("me:您好，看了您的简历", "me:语音 1''", "me:什么时候方便面试？", "them:图片", "them:图片",
                "them:图片", "them:小美的简历"), Chats.transcript(third.get()));
        // the card leads to the job seeker's resume
        RecyclerView list = third.get().findViewById(R.id.iRecyclerView);
        // Clears earlier starts so the wait below sees only what the card tap starts.
        shadowOf(third.get()).clearNextStartedActivities();
        // Counted from the adapter's end, which may hold rows that transcript skips.
        Session.tap(Session.row(list, list.getAdapter().getItemCount() - 3).findViewById(R.id.rl_receive_card));
        Host.until(() -> shadowOf(third.get()).peekNextStartedActivity() != null);
        Intent resume = shadowOf(third.get()).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), resume.getComponent().getClassName());
        // The resume opened is the seeker's, passed as the id extra.
        assertEquals(seekerId, resume.getIntExtra("id", -1));
        third.pause().stop().destroy();
    }

    /** Taps the chat's header and returns the screen it opens. */
    private static Intent header(ChatActivity chat) {
        // Clears earlier starts so the returned intent is the one the header tap starts.
        shadowOf(chat).clearNextStartedActivities();
        Session.tap(chat.findViewById(R.id.iv_detail));
        Host.until(() -> shadowOf(chat).peekNextStartedActivity() != null);
        return shadowOf(chat).getNextStartedActivity();
    }

    /** Fresco decodes the picture to save on native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureOpensLargeAndIsSavedTheHeaderOpensTheOtherOnesPage() throws Exception {
        String seeker = Chats.seeker("13800001823", "小雅");
        int seekerId = UserPrefs.getInstance().getId();
        // Here the enterprise is authenticated before its IM sign-in, unlike the first test.
        int salonId = Companies.authenticated(server, "13800001824", "名剪造型");
        String salon = Chats.signIn("13800001824", 1);

        ActivityController<ChatActivity> chat = Chats.open(seeker);
        Intent resume = header(chat.get());
        assertEquals(PersonDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(seekerId, resume.getIntExtra("id", -1));
        Session.picture("shop.png", Color.GREEN);
        Session.tap(chat.get().findViewById(R.id.ll_image));
        Session.pick(chat.get(), "shop.png");
        RecyclerView list = chat.get().findViewById(R.id.iRecyclerView);
        // Taps the sent image in the chat list, which opens the large-picture screen.
        Session.tap(Session.row(list, 2).findViewById(R.id.sdv_send_image));
        Intent open = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(ShowBigImageActivity.class.getName(), open.getComponent().getClassName());
        chat.pause().stop().destroy();

        ActivityController<ShowBigImageActivity> big = Robolectric.buildActivity(ShowBigImageActivity.class, open);
        big.setup();
        // One picture out of one.
        assertEquals("1/1", ((TextView) big.get().findViewById(R.id.tv_edit_picture)).getText().toString());
        ViewPager pager = big.get().findViewById(R.id.vp_image);
        // A long press on the shown page opens the popup with the save action.
        pager.getChildAt(0).performLongClick();
        Session.tap(Session.popup().findViewById(R.id.tv_save));
        Host.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only .jpg files count, and exactly one must be saved.
        File[] saved = FileUtils.getImageDir().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        Bitmap copy = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(40, copy.getWidth());
        // JPEG is lossy, so the green channel is allowed to differ from 255 by up to 8.
        assertEquals(255, Color.green(copy.getPixel(5, 5)), 8);
        big.pause().stop().destroy();

        Chats.signIn("13800001823", 0);
        ActivityController<ChatActivity> back = Chats.open(salon);
        Intent company = header(back.get());
        assertEquals(EnterpriseDetailActivity.class.getName(), company.getComponent().getClassName());
        // On the seeker's side the header leads to the enterprise's page, keyed by account_id.
        assertEquals(salonId, company.getIntExtra("account_id", -1));
        back.pause().stop().destroy();
    }
}
