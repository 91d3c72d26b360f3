/*
 * Drives the picture-post screen end to end, from MainActivity's publish dialog to the post
 * appearing in the feed. The main test writes two files into the shared Pictures directory for the
 * picker to offer. It types text, adds a topic from AddTopicsActivity and picks the pictures. Then
 * it sends, and waits until the send screen finishes before handing control back to the feed. The
 * second test sends with nothing filled in and checks that the screen stays open with its warning
 * toast.
 */
package com.cyteren.employ.ui.community.dynamics;

import static com.cyteren.employ.Session.handBack;
import static com.cyteren.employ.Session.pick;
import static com.cyteren.employ.Session.row;
import static com.cyteren.employ.Session.started;
import static com.cyteren.employ.Session.texts;
import static com.cyteren.employ.ui.community.Community.feed;
import static com.cyteren.employ.ui.community.Community.openFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.main.MainActivity;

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

    @Test
    public void aPostWithPicturesAndATopicIsUploadedPublishedAndInTheFeed() throws Exception {
        // The picker lists files from the public Pictures directory, so the two files written here
        // are what it offers; their bytes only need to exist.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "a.jpg").toPath(), "picture a".getBytes());
        Files.write(new File(pictures, "b.jpg").toPath(), "picture b".getBytes());
        Session.login("13800000001", 0);
        ActivityController<MainActivity> controller = openFeed(0);
        MainActivity main = controller.get();
        Session.tap(main.findViewById(R.id.btn_show_dialog));
        // The publish dialog's options are found by their visible text, so this picks the
        // picture-or-text option rather than the video one.
        Session.tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "发布图片或文字动态"));
        ActivityController<SendDynamicPictureActivity> sendScreen = started(main, SendDynamicPictureActivity.class);
        SendDynamicPictureActivity send = sendScreen.get();

        EditText input = send.findViewById(R.id.input);
        input.setText("新做的发型 ");
        // Puts the cursor after the trailing space so the topic is inserted at the end: "新做的发型 "
        // plus the topic gives "新做的发型 #作品展示#", checked later against the feed.
        input.setSelection(input.length());
        Session.tap(send.findViewById(R.id.topic));
        ActivityController<AddTopicsActivity> topics = started(send, AddTopicsActivity.class);
        RecyclerView topicList = topics.get().findViewById(R.id.recyclerView);
        // Waits for the topic list to load from the server; four topics must show before the
        // wanted one can be found by its text.
        Host.until(() -> topicList.getAdapter().getItemCount() == 4);
        Session.tap(row(topicList, "作品展示").findViewById(R.id.add));
        // Finishes AddTopicsActivity and delivers its result to the send screen, the way the
        // platform returns a result.
        handBack(send, topics);

        // Row 0 of the send screen's grid opens the source dialog; "chose" in that dialog leads to
        // the picker.
        Session.tap(row(send.findViewById(R.id.recyclerView), 0));
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.chose));
        pick(send);
        // Three grid items while the feed later shows two pictures, so the grid holds one item
        // besides the two picked files.
        assertEquals(3, ((RecyclerView) send.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        Session.tap(send.findViewById(R.id.send));
        // Sending uploads and publishes asynchronously; the screen finishes only after the server
        // accepts the post.
        Host.until(send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        handBack(main, sendScreen);
        // The feed reloads after the send screen's result comes back, and the new post is its only
        // row.
        Host.until(() -> feed(main).getAdapter().getItemCount() == 1);
        assertEquals("新做的发型 #作品展示#", texts(feed(main), R.id.tv_content));
        assertEquals(2, ((RecyclerView) row(feed(main), "新做的发型").findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    /**
     * With no text and no picture the send button only shows a toast. The screen stays open, which
     * isFinishing confirms.
     */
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
