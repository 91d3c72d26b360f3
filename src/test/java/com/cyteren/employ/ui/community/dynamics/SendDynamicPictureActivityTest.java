package com.cyteren.employ.ui.community.dynamics;

import static com.cyteren.employ.ui.community.Community.feed;
import static com.cyteren.employ.ui.community.Community.openFeed;
import static com.cyteren.employ.ui.community.Community.row;
import static com.cyteren.employ.ui.community.Community.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.main.MainActivity;
import com.dmcbig.mediapicker.PickerActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A picture post: text, pictures from the picker, a topic; uploaded, published and then in the feed. */
@RunWith(RobolectricTestRunner.class)
public class SendDynamicPictureActivityTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    /** Starts the screen the activity asked for, lets the user act on it, and hands its result back. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        Host.until(() -> shadowOf(from).peekNextStartedActivityForResult() != null && screen.getName().equals(
                shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, shadowOf(from).peekNextStartedActivityForResult().intent).setup();
    }

    /** Hands the finished screen's result to the activity that started it, and closes the screen. */
    static void handBack(Activity from, ActivityController<?> screen) {
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        screen.pause().stop().destroy();
    }

    /** Picks every picture the picker lists, as the user checks them and taps 确定. */
    static void pickAll(Activity from) {
        ActivityController<PickerActivity> picker = follow(from, PickerActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) list.performItemClick(null, i, i);
        root.getChildAt(1).performClick();
        handBack(from, picker);
    }

    @Test
    public void aPostWithPicturesAndATopicIsUploadedPublishedAndInTheFeed() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "a.jpg").toPath(), "picture a".getBytes());
        Files.write(new File(pictures, "b.jpg").toPath(), "picture b".getBytes());
        Session.login("13800000001", 0);
        ActivityController<MainActivity> controller = openFeed(0);
        MainActivity main = controller.get();
        Session.tap(main.findViewById(R.id.btn_show_dialog));
        Session.tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "发布图片或文字动态"));
        ActivityController<SendDynamicPictureActivity> sendScreen = follow(main, SendDynamicPictureActivity.class);
        SendDynamicPictureActivity send = sendScreen.get();

        EditText input = send.findViewById(R.id.input);
        input.setText("新做的发型 ");
        input.setSelection(input.length());
        Session.tap(send.findViewById(R.id.topic));
        ActivityController<AddTopicsActivity> topics = follow(send, AddTopicsActivity.class);
        RecyclerView topicList = topics.get().findViewById(R.id.recyclerView);
        Host.until(() -> topicList.getAdapter().getItemCount() == 4);
        Session.tap(row(topicList, "作品展示").findViewById(R.id.add));
        handBack(send, topics);

        Session.tap(row(send.findViewById(R.id.recyclerView), ""));
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.chose));
        pickAll(send);
        assertEquals(3, ((RecyclerView) send.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        Session.tap(send.findViewById(R.id.send));
        Host.until(send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        handBack(main, sendScreen);
        Host.until(() -> feed(main).getAdapter().getItemCount() == 1);
        assertEquals("新做的发型 #作品展示#", texts(feed(main), R.id.tv_content));
        assertEquals(2, ((RecyclerView) row(feed(main), "新做的发型").findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void anEmptyPostShowsTheScreensMessageAndSendsNothing() {
        Session.login("13800000001", 0);
        ActivityController<SendDynamicPictureActivity> controller =
                Robolectric.buildActivity(SendDynamicPictureActivity.class).setup();
        Session.tap(controller.get().findViewById(R.id.send));
        assertEquals("请上传图片或文字", ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
        ActivityController<MainActivity> feed = openFeed(0);
        feed.pause().stop().destroy();
    }
}
