/*
 * Drives a post's picture gallery end to end. One user publishes a post with two pictures, and
 * another opens the feed and taps the first picture; the intent that tap starts is then replayed
 * into a GalleryActivity built on its own. The title tracks the pager's page as position over
 * count. A long press on the second page, followed by the dialog's confirm button, must save that
 * picture's bytes as the only .png in the image directory.
 */
package com.cyteren.employ.ui.home;

import static com.cyteren.employ.Session.row;
import static com.cyteren.employ.ui.community.Community.feed;
import static com.cyteren.employ.ui.community.Community.openFeed;
import static com.cyteren.employ.ui.community.Community.publish;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.util.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A post's pictures in the gallery: one page each, and the one on screen saved to the phone. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aPostsPicturesAreSwipedThroughAndTheSecondIsSaved() throws Exception {
        publish("13800000001", 0, "新做的发型", "front", "side");
        Session.login("13800000003", 0);
        ActivityController<MainActivity> feedScreen = openFeed(1);
        MainActivity main = feedScreen.get();
        RecyclerView pictures = row(feed(main), "新做的发型").findViewById(R.id.recyclerView);
        // Earlier starts from building the feed are dropped, so the next read returns only the
        // intent of the picture tap.
        shadowOf(main).clearNextStartedActivities();
        Session.tap(row(pictures, 0));
        Intent open = shadowOf(main).getNextStartedActivity();
        // The feed is destroyed once its intent is captured, so the gallery gets nothing from it
        // but that intent.
        feedScreen.pause().stop().destroy();

        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, open).setup();
        GalleryActivity gallery = controller.get();
        TextView title = gallery.findViewById(R.id.title);
        assertEquals("1/2", title.getText().toString());
        ViewPager pager = gallery.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        assertEquals("2/2", title.getText().toString());
        // Child 1 is taken as the second picture's page, and the long press on its photo view
        // opens the dialog whose confirm button saves it.
        pager.getChildAt(1).findViewById(R.id.photoView).performLongClick();
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.gode));
        Host.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = FileUtils.getImageDir().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        // The bytes must equal "side", the second published picture, so saving the first page's
        // picture instead would fail here.
        assertArrayEquals("side".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(saved[0].toPath()));
        controller.pause().stop().destroy();
    }
}
