/*
 * Drives the app's own presenters and uploaders outside any screen, so a test can build server
 * state as a chosen user. Each publish, like and follow step logs in through Session first, starts
 * one request, then blocks in Host.until until a callback has filled a one-element array. Because
 * login comes first, the session user after any of these steps is the phone it was given, and a
 * test that then views as someone else must log in again. openFeed builds MainActivity, switches
 * to the community tab and waits for an expected row count; feed finds that tab's list.
 */
package com.cyteren.employ.ui.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.ui.community.controller.DynamicsListeners;
import com.cyteren.employ.ui.community.controller.callbacks.DynamicNumberCallbacks;
import com.cyteren.employ.ui.community.controller.impl.CollectPresenter;
import com.cyteren.employ.ui.community.controller.impl.DynamicVotePresenter;
import com.cyteren.employ.ui.community.controller.impl.PublishPresenter;
import com.cyteren.employ.ui.community.controller.impl.VideoPublisher;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.util.MediaUploader;
import com.cyteren.employ.util.UploadQueue;
import com.dmcbig.mediapicker.PickerActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps the community tests share: a post, like or follow by its own request, the community tab, a list's rows. */
public final class Community {
    private Community() {
    }

    /** Logs in as the phone's user (a new phone registers with the role) and publishes a text post as the app does. */
    public static int publish(String phone, int type, String text) {
        int id = Session.login(phone, type);
        // A one-element array, because the lambda may only capture effectively final locals; null
        // means no answer yet, and either true or false ends the wait, so whether the post
        // succeeded is not checked here.
        Boolean[] sent = new Boolean[1];
        new PublishPresenter(ok -> sent[0] = ok).publish(text, "");
        Host.until(() -> sent[0] != null);
        return id;
    }

    /** Like publish, with pictures: files of the given contents uploaded first, as SendDynamicPictureActivity does. */
    public static int publish(String phone, int type, String text, String... pictures) throws IOException {
        int id = Session.login(phone, type);
        ArrayList<String> paths = new ArrayList<>();
        // Picture i becomes picture<i>.jpg in the cache directory, holding the UTF-8 bytes of the
        // given string, so every call rewrites the same file names.
        for (int i = 0; i < pictures.length; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + i + ".jpg");
            Files.write(file.toPath(), pictures[i].getBytes(StandardCharsets.UTF_8));
            paths.add(file.getPath());
        }
        List<String> urls = new ArrayList<>();
        UploadQueue queue = new UploadQueue();
        queue.setListener(new UploadQueue.Listener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ArrayList<String> response) {
                urls.addAll(response);
            }

            @Override
            public void onFailure() {
            }
        });
        queue.upload(paths);
        // Waits for as many URLs as pictures; onFailure adds none, so a failed upload never meets
        // this condition. With no pictures it holds at once, and the post goes out with an empty
        // picture string.
        Host.until(() -> urls.size() == pictures.length);
        Boolean[] sent = new Boolean[1];
        // The uploaded URLs are joined with the separator |-|, so two URLs a and b are sent as
        // a|-|b.
        new PublishPresenter(ok -> sent[0] = ok).publish(text, String.join("|-|", urls));
        Host.until(() -> sent[0] != null);
        return id;
    }

    /** Logs in and publishes a video post as SendDynamicVideoActivity does: the video's bytes uploaded, then the post. */
    public static int publishVideo(String phone, int type, String text, String video) throws IOException {
        int id = Session.login(phone, type);
        // A single fixed name, so each call overwrites the previous video file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.mp4");
        Files.write(file.toPath(), video.getBytes(StandardCharsets.UTF_8));
        String[] url = new String[1];
        MediaUploader.uploadCustomerFile(file.getPath(), new MediaUploader.UploadListener() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(String stored, int index) {
                url[0] = stored;
            }
        }, 0);
        Host.until(() -> url[0] != null);
        Boolean[] sent = new Boolean[1];
        // Publishes with the stored URL the uploader returned, and an empty string as the third
        // argument.
        new VideoPublisher(ok -> sent[0] = ok).publish(text, url[0], "");
        Host.until(() -> sent[0] != null);
        return id;
    }

    /** Logs in and likes the post, as the feed's like button does. */
    public static void like(String phone, int type, int post) {
        Session.login(phone, type);
        Integer[] liked = new Integer[1];
        // The bean carries only the post id; the other fields stay at their defaults.
        DynamicBean bean = new DynamicBean();
        bean.id = post;
        new DynamicVotePresenter(new DynamicNumberCallbacks.DynamicNumberListener() {
            @Override
            public void onDynamicLiked(int status, NumberBean number, DynamicBean dynamic) {
                // Only the arrival of a status ends the wait; its value is not checked, unlike
                // follow's.
                liked[0] = status;
            }

            @Override
            public void onDynamicShared(int status, NumberBean number, DynamicBean dynamic) {
            }
        }).like(bean);
        Host.until(() -> liked[0] != null);
    }

    /** Logs in and follows the job seeker (type 0) or the company (type 2), as the pages' follow buttons do. */
    public static void follow(String phone, int role, int type, int account) {
        // role is the follower's login role; type and account name the account being followed.
        Session.login(phone, role);
        Integer[] followed = new Integer[1];
        new CollectPresenter(new DynamicsListeners.OnIndexChangeListener() {
            @Override
            public void onIndexSelected(int index) {
                followed[0] = index;
            }

            @Override
            public void onIndexRemoved(int index) {
            }
        }).collect(type, account);
        Host.until(() -> followed[0] != null);
        // Only index 0 counts as followed; any other reported index fails the step.
        if (followed[0] != 0) throw new AssertionError("not followed");
    }

    /** The main screen on its community tab, once the feed shows the given number of posts. */
    public static ActivityController<MainActivity> openFeed(int posts) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping this tab switches MainActivity to the community feed.
        Session.tap(controller.get().findViewById(R.id.ll_dynamics));
        RecyclerView feed = feed(controller.get());
        View empty = controller.get().findViewById(R.id.fl_dynamics_content).findViewById(R.id.noResult);
        // For posts > 0 the item count alone decides; for 0 the noResult view must also be
        // visible, so an adapter that is empty before its first load does not end the wait early.
        Host.until(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == posts
                && (posts > 0 || empty.getVisibility() == View.VISIBLE));
        return controller;
    }

    /**
     * Scoped to fl_dynamics_content so the lookup finds the community tab's list rather than
     * another view with the same id.
     */
    public static RecyclerView feed(MainActivity main) {
        return main.findViewById(R.id.fl_dynamics_content).findViewById(R.id.recyclerView);
    }
}
