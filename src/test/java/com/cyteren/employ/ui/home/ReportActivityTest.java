/*
 * Checks the report screen against the backend. The first test opens ReportActivity from the tip
 * button of a post in the feed, adds one picture, submits and confirms. It then reads the server's
 * stored report: its type, id and text, plus one image URL whose content is downloaded and
 * compared. The second test builds the screen with a type and id but no text, and finds the submit
 * button disabled with a zero count.
 */
package com.cyteren.employ.ui.home;

import static com.cyteren.employ.Session.pick;
import static com.cyteren.employ.Session.row;
import static com.cyteren.employ.ui.community.Community.feed;
import static com.cyteren.employ.ui.community.Community.openFeed;
import static com.cyteren.employ.ui.community.Community.publish;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.main.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A report: its text and uploaded pictures reach the backend; an empty one cannot be sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    private static void submit(ReportActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.input)).setText(text);
        Session.tap(screen.findViewById(R.id.submit));
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the screen to finish itself after the confirmation before the toast is read.
        Host.until(screen::isFinishing);
        assertEquals("举报成功,我们将尽快核实举报证据的真实性", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostIsReportedWithTextAndPictures() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A file with known bytes goes into the public pictures directory; the single image the
        // report uploads is later downloaded and must match them.
        Files.write(new File(pictures, "proof.jpg").toPath(), "proof".getBytes());
        publish("13800000001", 0, "广告");
        Session.login("13800000003", 1);
        ActivityController<MainActivity> feedScreen = openFeed(1);
        MainActivity main = feedScreen.get();
        shadowOf(main).clearNextStartedActivities();
        Session.tap(row(feed(main), "广告").findViewById(R.id.tip));
        // The start caused by the tip tap is awaited before the intent is taken, since it may not
        // be there right after the tap.
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        feedScreen.pause().stop().destroy();

        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, open).setup();
        ReportActivity screen = controller.get();
        // Row 0 of the screen's list, then the dialog's choose button and the pick step, attach
        // the picture.
        Session.tap(row(screen.findViewById(R.id.recyclerView), 0));
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.chose));
        pick(screen);
        submit(screen, "发广告");
        controller.pause().stop().destroy();

        List<Map<String, Object>> reports = server.reports();
        assertEquals(1, reports.size());
        // The stored type and id come from the report opened from the feed, and id 1 matches the
        // only post published.
        assertEquals(4, reports.get(0).get("type"));
        assertEquals(1, reports.get(0).get("id"));
        assertEquals("发广告", reports.get(0).get("content"));
        List<?> images = (List<?>) reports.get(0).get("images");
        assertEquals(1, images.size());
        // The image is stored as a URL, and opening it must give back the "proof" bytes written at
        // the start.
        try (InputStream in = new URL((String) images.get(0)).openStream()) {
            assertArrayEquals("proof".getBytes(), in.readAllBytes());
        }
    }

    @Test
    public void anEmptyReportCannotBeSent() {
        ActivityController<ReportActivity> empty = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("type", 1).putExtra("id", 11)).setup();
        // With no text typed, the button stays disabled and the counter reads 0 of a 300-character
        // limit.
        assertFalse(empty.get().findViewById(R.id.submit).isEnabled());
        assertEquals("(0/300)", ((TextView) empty.get().findViewById(R.id.textCount)).getText().toString());
        empty.pause().stop().destroy();
    }
}
