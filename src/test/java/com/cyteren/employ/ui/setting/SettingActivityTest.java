/*
 * Runs the settings screen end to end under Robolectric, with a StandInServer started before each
 * test. Each test logs a user in, then goes from MainActivity to the "mine" tab to
 * SettingActivity, and from there changes the phone number or turns WeChat login on and off. Every
 * screen is built through open(), which records its controller so that closeAll() can tear it
 * down. closeAll() runs after each test and before each new navigation. next() turns the intent
 * that the last tap started into the following screen. The test checks what the server kept by
 * logging in again once the screens are closed.
 */
package com.cyteren.employ.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import cn.jpush.im.android.api.JMessageClient;
import cn.smssdk.SMSSDK;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.share.PlatformApps;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.login.BindPhoneActivity;
import com.cyteren.employ.ui.login.LoginActivity;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.util.Preferences;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings, reached from the "mine" tab: the phone change and the WeChat login switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Holds every controller that open() built, in creation order. closeAll() walks this list and
     * then empties it, so a screen is torn down at most once.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Kept in a field because the WeChat test asks this server for an authorisation to hand
        // back to the app.
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private void closeAll() {
        for (ActivityController<? extends Activity> controller : opened) {
            // Skips screens that are already destroyed, so their lifecycle is not driven backwards
            // through pause and stop a second time.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // views can be found and tapped right away.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screen that the last tap started. */
    private <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent from the application's queue, so each call
        // uses up exactly one started screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Compares class names, so a tap that started the wrong screen fails here, before anything
        // is built from its intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Main, the "mine" tab, its settings button. */
    private SettingActivity openSettings() {
        // Closing the earlier screens and clearing the queued intents means next() below reads the
        // intent from this settings tap, not one left over from before.
        closeAll();
        shadowOf(app).clearNextStartedActivities();
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        Session.tap(main.findViewById(R.id.ll_my));
        Session.tap(main.findViewById(R.id.setting));
        return next(SettingActivity.class);
    }

    /**
     * The code button is tapped before the code field is filled. A null code means the last code
     * that SMSSDK.getLastCode reports for country code 86 and this phone, which only exists after
     * that tap.
     */
    private static void enter(Activity screen, String phone, String code) {
        ((EditText) screen.findViewById(R.id.edt_phone)).setText(phone);
        Session.tap(screen.findViewById(R.id.tv_code));
        ((EditText) screen.findViewById(R.id.edt_code)).setText(code != null ? code : SMSSDK.getLastCode("86", phone));
    }

    @Test
    public void phoneChangeVerifiesTheOldNumberSetsTheNewOneAndSendsBackToLogin() {
        // Keeps the account id, so the test can later check that the new number logs in to this
        // same account.
        int id = Session.login("13800000041", 0);
        Session.tap(openSettings().findViewById(R.id.tv_change_phone));
        ChangePhoneNumActivity change = next(ChangePhoneNumActivity.class);
        // Waits for the IM login to finish, because after the change the test expects
        // JMessageClient.getMyInfo() to be null again.
        Host.until(() -> JMessageClient.getMyInfo() != null);

        enter(change, "13800000041", null);
        Session.tap(change.findViewById(R.id.ll_next));
        // ll_finish exists only on the second step, so once it appears the old number and its code
        // have passed.
        Host.until(() -> change.findViewById(R.id.ll_finish) != null);
        enter(change, "13900000041", null);
        Session.tap(change.findViewById(R.id.ll_finish));
        assertEquals("修改成功，请重新登录", Session.alert());
        Session.tap(Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Expects the saved session to read as "0", the same as the default given here. A stored
        // "0" and a removed key therefore both pass.
        assertEquals("0", Preferences.get("sessionid", "0"));
        assertNull(JMessageClient.getMyInfo());
        assertTrue(change.isFinishing());
        // The main screen that openSettings() opened must also be finishing, so going back cannot
        // return to the old session.
        assertTrue(MainActivity.instance.isFinishing());
        // Tears the screens down before logging in again, so the new logins start from a clean
        // set.
        closeAll();

        // The new number now logs in to the original account id.
        assertEquals(id, Session.login("13900000041", 0));
        // The old number no longer belongs to that account, so logging in with it gives a
        // different id.
        assertNotEquals(id, Session.login("13800000041", 0));
    }

    @Test
    public void phoneChangeRefusesAnotherOldNumberAWrongCodeAndATakenNewNumber() {
        // Registered first, so that later the number counts as taken. The user logged in next is
        // the one whose settings are opened.
        Session.login("13800000043", 1);
        Session.login("13800000042", 0);
        Session.tap(openSettings().findViewById(R.id.tv_change_phone));
        ChangePhoneNumActivity change = next(ChangePhoneNumActivity.class);

        // Gives another user's number at the old-number step, which must be refused with the
        // mismatch toast.
        enter(change, "13800000043", null);
        Session.tap(change.findViewById(R.id.ll_next));
        Host.until(() -> "手机号码不一致".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code that cannot be the one just sent. It uses "000000" unless that was the
        // code, and then "111111".
        enter(change, "13800000042", "000000".equals(SMSSDK.getLastCode("86", "13800000042")) ? "111111" : "000000");
        Session.tap(change.findViewById(R.id.ll_next));
        Host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Still on the first step, because the wrong code did not let the user through.
        assertNull(change.findViewById(R.id.ll_finish));

        enter(change, "13800000042", null);
        Session.tap(change.findViewById(R.id.ll_next));
        Host.until(() -> change.findViewById(R.id.ll_finish) != null);
        // Offers the number registered at the start as the new one. It should be refused as
        // already registered.
        enter(change, "13800000043", null);
        Session.tap(change.findViewById(R.id.ll_finish));
        Host.until(() -> "此手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // No confirmation dialog appears, so the refused change did not complete.
        assertNull(Session.confirmation());
    }

    /** WeChat login on LoginActivity, as the WeChat user the switch was turned on with; returns the next screen. */
    private Intent logInWithWeChat(String unionid) {
        closeAll();
        // Resetting the session to "0" makes LoginActivity start as logged out, the same state the
        // phone change leaves.
        Preferences.put("sessionid", "0");
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        Session.tap(login.findViewById(R.id.iv_chat));
        // Answers the WeChat request that the tap made, with the server's authorisation for this
        // unionid.
        PlatformApps.authorise(server.authoriseWeChat(unionid));
        // Waits until the login result has started some screen, then takes its intent off the
        // queue.
        Host.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void weChatSwitchIsReadTurnedOnWithAnAuthorisationAndOff() {
        int id = Session.login("13800000044", 1);
        // WeChat is installed before settings open, so the switch can start an authorisation.
        PlatformApps.installWeChat();
        Switch weChat = openSettings().findViewById(R.id.sw_wechat);
        Session.tap(weChat);
        PlatformApps.authorise(server.authoriseWeChat("wx-user-44"));
        // The switch turns checked only after the authorisation has been answered.
        Host.until(weChat::isChecked);
        // Logging in with the same unionid goes straight to the main screen, as the same account
        // id.
        assertEquals(MainActivity.class.getName(), logInWithWeChat("wx-user-44").getComponent().getClassName());
        assertEquals(id, UserPrefs.getInstance().getId());

        Switch again = openSettings().findViewById(R.id.sw_wechat);
        // A freshly opened settings screen shows the switch on, so the state comes back from the
        // server, not from the earlier screen.
        Host.until(again::isChecked);
        Session.tap(again);
        Host.until(() -> !again.isChecked());
        // With the binding removed, WeChat login no longer finds an account and leads to phone
        // binding instead.
        assertEquals(BindPhoneActivity.class.getName(), logInWithWeChat("wx-user-44").getComponent().getClassName());
    }
}
