package com.cyteren.employ.ui.mine.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.AuthStatusBean;
import com.cyteren.employ.bean.JobSendBean;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.mine.enterprise.model.IntActionCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.AuthSubmitPresenter;
import com.cyteren.employ.ui.mine.enterprise.presenter.JobSavePresenter;
import com.dmcbig.mediapicker.PickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * For tests that need an enterprise: one logged in and authenticated through the app's own requests (the review
 * approved by test code), and its jobs posted as the posting form sends them; and a picture picked as the user
 * picks one.
 */
public final class Companies {
    private Companies() {
    }

    /** The authentication form filled in, as the screen hands it to its presenter. */
    public static AuthStatusBean form(String name) {
        AuthStatusBean form = new AuthStatusBean();
        form.name = name;
        form.license_num = "91440101MA5ABCDE1X";
        form.boss_name = "王芳";
        form.tel = "02088886666";
        form.in_city = "广东省 广州市";
        form.license = "http://127.0.0.1/licence.jpg";
        return form;
    }

    /** Logs in as a new enterprise, submits its authentication and has the review approve it; its account id. */
    public static int authenticated(StandInServer server, String phone, String name) {
        int id = Session.login(phone, 1);
        List<Integer> answers = new ArrayList<>();
        new AuthSubmitPresenter((field, msg) -> answers.add(field)).submitAuth(form(name));
        Host.until(() -> answers.size() == 1);
        server.approveAuthentication(id);
        return id;
    }

    /** Posts a job of the logged-in enterprise as the posting form sends it; a job type of data.json "jobtypes". */
    public static void postJob(int typeId, String city, int minSalary, int maxSalary) {
        JobSendBean job = new JobSendBean();
        job.type_id = typeId;
        job.min_salary = minSalary;
        job.max_salary = maxSalary;
        job.experience_id = 1;
        job.address = city;
        job.position = city + "天河路";
        job.detail_addr = "1号";
        job.lat = 23.13;
        job.lon = 113.32;
        List<Integer> answers = new ArrayList<>();
        new JobSavePresenter(new IntActionCallbacks.IntActionListener() {
            @Override
            public void onItemAction(int id) {
                answers.add(id);
            }

            @Override
            public void onItemRemoved(int id) {
            }
        }).saveJob(job);
        Host.until(() -> answers.size() == 1);
        if (answers.get(0) != 0) throw new AssertionError("job not posted");
    }

    /** The picture dialog on screen: "choose", then a new picture picked as pickPicture picks it. */
    public static void choosePicture(Activity screen, String name, int color) throws Exception {
        Session.tap(ShadowDialog.getLatestDialog().findViewById(R.id.chose));
        pickPicture(screen, name, color);
    }

    /**
     * The screen has just opened the media picker: a new picture (of the colour) in the device's Pictures folder is
     * picked there, and the picker's answer goes back to the screen.
     */
    public static void pickPicture(Activity screen, String name, int color) throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new File(folder, name).setLastModified(System.currentTimeMillis() + 1000);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<PickerActivity> picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup();
        // the picker's list (newest first) and its done button
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(0)).setItemChecked(0, true);
        root.getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(picker.get());
        Intent result = shadow.getResultIntent();
        shadowOf(screen).receiveResult(request.intent, shadow.getResultCode(), result);
        picker.pause().stop().destroy();
    }
}
