/*
 * Checks the video-post flow, including the length limit the account's VIP state sets. A file is
 * written whose bytes are a 160×90 PNG, and the shadow metadata retriever reports it as a 20 s,
 * 960×540 video. Without VIP the picker is opened with the shorter cap and lists nothing. After
 * the server grants VIP, the clip is picked and its thumbnail shows. The post is sent and found
 * first in the community feed, then as the only page of TikTokActivity opened from its thumbnail.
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
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.tiktok.TikTokActivity;
import com.dmcbig.mediapicker.PickerActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** A video post: the length the account may post, the video's thumbnail, the upload; then in both feeds. */
@RunWith(RobolectricTestRunner.class)
public class SendDynamicVideoActivityTest {
    /**
     * Kept from setUp so the test can grant VIP to the logged-in account midway.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Opens the source dialog from the video slot and takes its "chose" entry, which leads to the
     * picker; the caller decides what happens in the picker.
     */
    private static void chooseVideo(SendDynamicVideoActivity send) {
        Session.tap(send.findViewById(R.id.video));
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.chose));
    }

    @Test
    public void aTwentySecondVideoNeedsVipThenIsUploadedAndInTheFeedAndTheVideoFeed() throws Exception {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        File clip = new File(movies, "clip.mp4");
        // the host decodes no video: the clip's bytes are a picture, which Glide takes as its frame
        try (FileOutputStream out = new FileOutputStream(clip)) {
            Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Durations are in milliseconds, so 20000 is the 20 s the test name refers to.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "960");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "540");
        int me = Session.login("13800000001", 0);
        ActivityController<MainActivity> controller = openFeed(0);
        MainActivity main = controller.get();
        Session.tap(main.findViewById(R.id.btn_show_dialog));
        Session.tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "发布视频动态"));
        ActivityController<SendDynamicVideoActivity> sendScreen = started(main, SendDynamicVideoActivity.class);
        SendDynamicVideoActivity send = sendScreen.get();

        // without VIP, videos up to 15 s: the picker does not offer the 20 s one
        chooseVideo(send);
        ActivityController<PickerActivity> picker = started(send, PickerActivity.class);
        // The cap the send screen gives the picker without VIP. It is in milliseconds and below
        // the clip's 20000, so the clip is filtered out.
        assertEquals(16000L, picker.get().getIntent().getLongExtra("max_select_duration", 0));
        // The picker's first content child holds a ListView of offered media; a count of zero
        // means the 20 s clip is not offered.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0, ((ListView) root.getChildAt(0)).getCount());
        // Returns from the picker without picking, so the send screen still has no video when VIP
        // is granted.
        handBack(send, picker);

        // Grants VIP to the id the login returned. The next chooseVideo then opens the picker
        // under the VIP cap, and the clip can be picked.
        server.grantVip(me, 30);
        chooseVideo(send);
        pick(send);
        ImageView thumbnail = send.findViewById(R.id.video);
        // A height of 90 matches the PNG written into the clip file, which shows the thumbnail was
        // decoded from the picked clip.
        Host.until(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getHeight() == 90);
        EditText input = send.findViewById(R.id.input);
        input.setText("门店的一天");
        Session.tap(send.findViewById(R.id.send));
        Host.until(send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        handBack(main, sendScreen);
        Host.until(() -> feed(main).getAdapter().getItemCount() == 1);
        // The feed holds only this post, so texts returns its single text.
        assertEquals("门店的一天", texts(feed(main), R.id.tv_content));

        // Clears earlier Intents so the one read below is the one the thumbnail tap starts.
        shadowOf(main).clearNextStartedActivities();
        Session.tap(row(feed(main), "门店的一天").findViewById(R.id.thumb));
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<TikTokActivity> videos =
                Robolectric.buildActivity(TikTokActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView pages = videos.get().findViewById(R.id.rv_tik_tok);
        // The video feed loads from the server and holds only the one video post.
        Host.until(() -> pages.getAdapter().getItemCount() == 1);
        assertEquals("门店的一天", texts(pages, R.id.tv_content));
        videos.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
