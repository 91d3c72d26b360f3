/*
 * Drives the craftsman's resume form end to end against StandInServer, with the account already
 * signed in to JMessage by setUp. The first test walks the required fields in order, showing that
 * each empty one blocks the save with its own toast. It then saves a full resume and reopens the
 * form to compare every loaded field with what was sent. The second test checks how the date
 * wheels settle the day when the month changes under it. Each test waits with Host.until for the
 * server's answers before it asserts.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

import static com.cyteren.employ.Session.popup;
import static com.cyteren.employ.Session.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadAvatarCallback;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The resume form: a required field left empty stops the save; what is saved (the self introduction too) loads back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyResumeBaseInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server must be up before the login, because the login goes through it.
        StandInServer.start();
        // Role 0 is the same role MyAccountActivityTest uses for its craftsman, as opposed to role
        // 1 for an enterprise.
        Session.login("13900000001", 0);
        // the main screen signs the user in to IM
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Later asserts read JMessageClient.getMyInfo(), so setUp waits until the main screen's
        // sign-in has produced a user.
        Host.until(() -> JMessageClient.getMyInfo() != null);
        // Only the IM sign-in is needed, so the main screen is torn down before the form opens.
        main.pause().stop().destroy();
    }

    private static String text(MyResumeBaseInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void requiredFieldsStopTheSaveAndTheSavedResumeLoadsBack() throws Exception {
        ActivityController<MyResumeBaseInfoActivity> form = Robolectric.buildActivity(MyResumeBaseInfoActivity.class).setup();
        MyResumeBaseInfoActivity screen = form.get();
        // The salary label only changes once the resume request has answered, so this waits out
        // the load before any tap.
        Host.until(() -> text(screen, R.id.salary).equals("面议")); // the new user's resume has loaded
        tap(screen.findViewById(R.id.save));
        assertEquals("请输入艺名", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.nickNameInput)).setText("小美");
        // Confirming the sex popup without turning it keeps its first choice, which loads back as
        // 男.
        tap(screen.findViewById(R.id.sexLay));
        tap(popup().findViewById(R.id.view_choice_onedata_tv_determine_distance));
        tap(screen.findViewById(R.id.save));
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());

        tap(screen.findViewById(R.id.birthLay));
        View wheels = popup();
        // The year wheel lists the current year first and goes back one year per row. Subtracting
        // 24 + year % 4 lands on year - year % 4 - 24, a multiple of four and so a leap year. For
        // example, with year % 4 equal to 2 the row is 26.
        int year = Calendar.getInstance().get(Calendar.YEAR), leapRow = 24 + year % 4; // this year first, then earlier
        // Year and month are set before the day, so the day wheel's range is already February's.
        Session.turn(wheels.findViewById(R.id.wp_year), leapRow);
        Session.turn(wheels.findViewById(R.id.wp_month), 1);
        Session.turn(wheels.findViewById(R.id.wp_day), 40); // to the month's last day
        tap(wheels.findViewById(R.id.tv_determine_distance));
        // This holds only because the chosen year is a leap year; otherwise the day would stop at
        // 28.
        assertEquals((year - leapRow) + "年2月29日", text(screen, R.id.birth));
        tap(screen.findViewById(R.id.hopeJobLay));
        Host.until(() -> popup().findViewById(R.id.rv_small_type) != null);
        tap(Session.row((RecyclerView) popup().findViewById(R.id.rv_small_type), 0).findViewById(R.id.tv_position_name));
        tap(screen.findViewById(R.id.salaryLay));
        wheels = popup();
        // Row 4 of the salary wheel reloads as the band asserted on reopening.
        Session.turn(wheels.findViewById(R.id.wp_hour), 4);
        tap(wheels.findViewById(R.id.tv_determine_distance));
        tap(screen.findViewById(R.id.hopeCityLay));
        // The city is confirmed at its default and recorded, so the reload check does not depend
        // on which city that is.
        tap(popup().findViewById(R.id.tv_determine_distance));
        String city = text(screen, R.id.hopeCity);
        tap(screen.findViewById(R.id.introduceLay));
        ActivityController<SelfIntroduceActivity> introduce = Session.started(screen, SelfIntroduceActivity.class);
        ((EditText) introduce.get().findViewById(R.id.selfInput)).setText("十年剪发");
        tap(introduce.get().findViewById(R.id.save));
        Session.handBack(screen, introduce);
        // The label keeps its prompt after an introduction is saved; the text itself is checked
        // inside SelfIntroduceActivity after the reload.
        assertEquals("点击修改自我评价", text(screen, R.id.introduce));

        tap(screen.findViewById(R.id.logo));
        Session.choosePicture(screen, "face.png", Color.RED);
        // The avatar upload is asynchronous, and the save must wait for the logo to hold a
        // controller.
        Host.until(() -> ((SimpleDraweeView) screen.findViewById(R.id.logo)).getController() != null);

        tap(screen.findViewById(R.id.save));
        Host.until(screen::isFinishing);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // The form finishes with result code 1 on a successful save.
        assertEquals(1, shadowOf(screen).getResultCode());
        form.pause().stop().destroy();
        assertEquals("小美", JMessageClient.getMyInfo().getNickname());
        // A one-element array lets the anonymous callback hand the file back to this thread.
        File[] avatar = new File[1];
        JMessageClient.getMyInfo().getAvatarFileAsync(new DownloadAvatarCallback() {
            @Override
            public void gotResult(int code, String message, File file) {
                avatar[0] = file;
            }
        });
        Host.until(() -> avatar[0] != null);
        assertEquals("face.png", avatar[0].getName());

        ActivityController<MyResumeBaseInfoActivity> reopened = Robolectric.buildActivity(MyResumeBaseInfoActivity.class).setup();
        MyResumeBaseInfoActivity again = reopened.get();
        // A new activity loads from the server, so a match here means the nickname was stored, not
        // just kept in memory.
        Host.until(() -> text(again, R.id.nickNameInput).equals("小美"));
        assertEquals("男", text(again, R.id.sex));
        assertEquals("发型师", text(again, R.id.hopeJob));
        assertEquals("4—5K", text(again, R.id.salary));
        assertEquals(city, text(again, R.id.hopeCity));
        assertEquals(text(screen, R.id.birth), text(again, R.id.birth));
        assertEquals("点击修改自我评价", text(again, R.id.introduce));
        tap(again.findViewById(R.id.introduceLay));
        introduce = Session.started(again, SelfIntroduceActivity.class);
        assertEquals("十年剪发", ((EditText) introduce.get().findViewById(R.id.selfInput)).getText().toString());
        introduce.pause().stop().destroy();
        // the loaded resume is not an edit, so back leaves without asking
        tap(again.findViewById(R.id.iv_back));
        assertTrue(again.isFinishing());
        reopened.pause().stop().destroy();
    }

    @Test
    public void aDayPastTheEndOfTheNewMonthIsNotReported() throws Exception {
        ActivityController<MyResumeBaseInfoActivity> form = Robolectric.buildActivity(MyResumeBaseInfoActivity.class).setup();
        MyResumeBaseInfoActivity screen = form.get();
        Host.until(() -> text(screen, R.id.salary).equals("面议"));
        tap(screen.findViewById(R.id.birthLay));
        View wheels = popup();
        // 25 + year % 4 rows back gives a year one below a multiple of four, so its February has
        // 28 days.
        int year = Calendar.getInstance().get(Calendar.YEAR), row = 25 + year % 4; // a year before a leap year
        Session.turn(wheels.findViewById(R.id.wp_year), row);
        // The day is pushed to January's last day before the month changes, so the month change
        // has to pull it back to February's end.
        Session.turn(wheels.findViewById(R.id.wp_day), 40); // January 31st
        Session.turn(wheels.findViewById(R.id.wp_month), 1);
        tap(wheels.findViewById(R.id.tv_determine_distance));
        assertEquals((year - row) + "年2月28日", text(screen, R.id.birth));
        form.pause().stop().destroy();
    }
}
