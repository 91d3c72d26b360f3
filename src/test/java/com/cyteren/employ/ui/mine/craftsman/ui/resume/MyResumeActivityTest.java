/*
 * The seeker publishes a post and saves a resume. The test then checks the resume page's fields
 * and both pager pages, uploads a cover, and hides the resume after confirming. It reopens the
 * page to see the cover and the hidden state come back, shows the resume without a prompt, and
 * reopens once more to find hiding asks again. Every open() waits for the saved nickname, so the
 * resume must be saved before the page is built. answered() waits for the request's loading dialog
 * to close before a page is destroyed.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

import static com.cyteren.employ.Session.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.community.Community;
import com.cyteren.employ.ui.mine.craftsman.Seekers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The resume page: the resume as saved, covers uploaded and shown back, hiding and showing it, the posts' tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyResumeActivityTest {

    private static String text(MyResumeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The request's loading dialog is gone: its answer has come. */
    private static void answered() {
        // Relies on the latest dialog being the request's loading dialog, which closes once the
        // answer comes.
        Host.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static ActivityController<MyResumeActivity> open() {
        ActivityController<MyResumeActivity> controller = Robolectric.buildActivity(MyResumeActivity.class).setup();
        // Waiting for the saved nickname means the resume request has been answered.
        Host.until(() -> text(controller.get(), R.id.nickName).equals("小美"));
        return controller;
    }

    @Test
    public void savedResumeCoversHidingAndPosts() throws Exception {
        StandInServer.start();
        // The post is published under the same phone that saves the resume just below.
        Community.publish("13900000003", 0, "新做的发型", "picture one", "picture two");
        Seekers.saved("13900000003", "小美", 12, 26, 5, 8, "广州市");

        ActivityController<MyResumeActivity> controller = open();
        MyResumeActivity screen = controller.get();
        // The birthday saved is January 1 of the current year minus 26, so the age reads 26.
        assertEquals("26岁", text(screen, R.id.age));
        RecyclerView page = screen.findViewById(R.id.viewPager).findViewById(R.id.recycleView);
        // Row 0 of the first page is the resume itself; row 1 is expected to hold the published
        // post.
        Host.until(() -> Session.withText(Session.row(page, 1), "新做的发型") != null);
        // Job type 12 is shown by name, together with the desired city.
        assertEquals("烫染师", ((TextView) Session.row(page, 0).findViewById(R.id.job)).getText().toString());
        assertEquals("广州市", ((TextView) Session.row(page, 0).findViewById(R.id.hopeAddress)).getText().toString());
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The second pager page lists the post's two pictures.
        RecyclerView pictures = ((ViewPager) screen.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.recyclerView);
        Host.until(() -> pictures.getAdapter().getItemCount() == 2);

        // a cover: picked, uploaded and shown
        assertEquals(View.VISIBLE, screen.findViewById(R.id.uploadCover).getVisibility());
        tap(screen.findViewById(R.id.uploadCover));
        Session.choosePicture(screen, "cover.png", Color.BLUE);
        // Once the upload is answered, the cover view takes the place of the upload button.
        Host.until(() -> screen.findViewById(R.id.addCover).getVisibility() == View.VISIBLE);

        // hiding asks first
        tap(screen.findViewById(R.id.hiddenResumeLay));
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The hide request is answered before the page is destroyed, so the reopened page reads
        // the new state.
        answered();
        controller.pause().stop().destroy();

        // what was saved comes back: the cover, and the hidden resume, which shows again without asking
        controller = open();
        MyResumeActivity again = controller.get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.addCover).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.uploadCover).getVisibility());
        tap(again.findViewById(R.id.hiddenResumeLay));
        // Showing a hidden resume needs no confirmation, so no dialog appears.
        assertNull(Session.confirmation());
        answered();
        controller.pause().stop().destroy();
        controller = open();
        tap(controller.get().findViewById(R.id.hiddenResumeLay));
        // The resume is shown again, so hiding it asks again.
        assertNotNull(Session.confirmation());
        controller.pause().stop().destroy();
    }
}
