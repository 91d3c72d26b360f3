/*
 * Drives LoginActivity in Robolectric against a StandInServer that setUp starts before each test.
 * A test opens the screen with an intent, fills the phone and code fields, taps the code and login
 * buttons, then waits on Host.until for a started activity or a toast. Outcomes are read from the
 * LoginCode extra of the started MainActivity intent, from UserPrefs and from the stored sessionid
 * preference, where "0" counts as no session. tearDown destroys whatever controller was opened
 * last, so a test that reopens the screen must destroy the earlier controller itself first.
 */
package com.cyteren.employ.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import cn.jpush.im.android.api.JMessageClient;
import cn.smssdk.SMSSDK;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.share.PlatformApps;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.util.Preferences;
import com.cyteren.employ.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logging in on LoginActivity with a phone and its texted code or with WeChat, and the forced-logout notice. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Kept so the WeChat test can ask the server to authorise a WeChat user.
     */
    private StandInServer server;
    private ActivityController<LoginActivity> controller;
    private LoginActivity screen;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void open(Intent intent) {
        // setup() runs create, start and resume, so the views exist and accept taps before the
        // test touches them.
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        screen = controller.get();
    }

    /** The phone, a texted code (the last one sent, or the given one), and the login tap. */
    private void logIn(String phone, String code) {
        ((EditText) screen.findViewById(R.id.edt_phone)).setText(phone);
        // The code is requested before it is read back, so getLastCode returns the code sent for
        // this phone.
        Session.tap(screen.findViewById(R.id.tv_code));
        ((EditText) screen.findViewById(R.id.edt_code)).setText(code != null ? code : SMSSDK.getLastCode("86", phone));
        Session.tap(screen.findViewById(R.id.tv_login));
    }

    private Intent mainStarted() {
        // peek leaves the intent queued; the get on the next line then takes it off.
        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void enterpriseConfirmsItsRoleAtTheFirstLoginOnlyAndKeepsIt() {
        open(new Intent());
        Session.tap(screen.findViewById(R.id.tv_enterprise));
        logIn("13800000011", null);
        // The first enterprise login asks for confirmation of the role before anything is started.
        assertEquals("确定以企业身份登录？确认身份后无法修改", Session.alert());
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // LoginCode 0 marks the first login of this account; the second pass below expects 1.
        assertEquals(0, mainStarted().getIntExtra("LoginCode", -1));
        assertEquals(1, UserPrefs.getInstance().getType());
        int id = UserPrefs.getInstance().getId();

        controller.pause().stop().destroy();
        // Setting sessionid to "0" logs the stored session out, so the reopened screen logs in
        // afresh instead of reusing the session.
        Preferences.put("sessionid", "0");
        open(new Intent());
        Session.tap(screen.findViewById(R.id.tv_enterprise));
        logIn("13800000011", null);
        assertEquals(1, mainStarted().getIntExtra("LoginCode", -1));
        assertEquals(id, UserPrefs.getInstance().getId());
        // No confirmation the second time, because the account already has its enterprise role.
        assertNull(Session.confirmation());
    }

    @Test
    public void wrongNumberWrongCodeAndTheOtherRoleAreToldAndLogNobodyIn() {
        // Registers the phone as an enterprise (type 1), so the default role below is refused on
        // this number.
        Session.login("13800000012", 1);
        // Clears any start left by Session.login, so the final assertNull sees only what the login
        // screen started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Preferences.put("sessionid", "0");
        open(new Intent());
        // The number starts with 12 and is rejected before any code is checked, so the given code
        // does not matter.
        logIn("12800000012", "123456");
        assertEquals("手机号码不正确，请重新输入", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edt_phone)).setText("13800000012");
        Session.tap(screen.findViewById(R.id.tv_code));
        String code = SMSSDK.getLastCode("86", "13800000012");
        // Picks whichever of the two codes differs from the real one; for example, a real code of
        // 000000 gets 111111.
        logIn("13800000012", code.equals("000000") ? "111111" : "000000");
        Host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        logIn("13800000012", null);
        Host.until(() -> "该手机号已在企业端注册".equals(ShadowToast.getTextOfLatestToast()));
        // Every failed attempt leaves the session at "0" and starts no activity.
        assertEquals("0", Preferences.get("sessionid", "0"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void newWeChatUserBindsAPhoneThenLogsInWithEither() {
        // WeChat must appear installed before iv_chat can start the WeChat login.
        PlatformApps.installWeChat();
        open(new Intent());
        Session.tap(screen.findViewById(R.id.tv_enterprise));
        Session.tap(screen.findViewById(R.id.iv_chat));
        PlatformApps.authorise(server.authoriseWeChat("wx-user-1"));
        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent bind = shadowOf(screen).getNextStartedActivity();
        // An unknown WeChat user is sent to BindPhoneActivity first, not to MainActivity.
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        ActivityController<BindPhoneActivity> binding = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup();
        BindPhoneActivity bindScreen = binding.get();
        ((EditText) bindScreen.findViewById(R.id.edt_phone)).setText("13800000013");
        Session.tap(bindScreen.findViewById(R.id.tv_code));
        ((EditText) bindScreen.findViewById(R.id.edt_code)).setText(SMSSDK.getLastCode("86", "13800000013"));
        Session.tap(bindScreen.findViewById(R.id.tv_bind));
        Session.confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> shadowOf(bindScreen).peekNextStartedActivity() != null);
        Intent main = shadowOf(bindScreen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("LoginCode", -1));
        // Binding finishes the login screen behind the bind screen.
        assertTrue(screen.isFinishing());
        int id = UserPrefs.getInstance().getId();
        assertEquals(1, UserPrefs.getInstance().getType());
        binding.pause().stop().destroy();

        controller.pause().stop().destroy();
        Preferences.put("sessionid", "0");
        open(new Intent());
        // tv_enterprise is not tapped this time, yet the bound WeChat user still reaches the same
        // account id.
        Session.tap(screen.findViewById(R.id.iv_chat));
        PlatformApps.authorise(server.authoriseWeChat("wx-user-1"));
        mainStarted();
        assertEquals(id, UserPrefs.getInstance().getId());

        // Session.login returns the account id, so the bound phone logs in to the account made
        // through WeChat.
        assertEquals(id, Session.login("13800000013", 1));
    }

    @Test
    public void forcedLogoutEndsTheSessionAndTheImLoginAndShowsTheNotice() {
        Session.login("13800000014", 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity signs in to IM; the test waits for that so the forced logout has an IM
        // login to end.
        Host.until(() -> JMessageClient.getMyInfo() != null);
        main.pause().stop().destroy();
        // The messageCode and message extras make the login screen show the message as a notice
        // and end the session.
        open(new Intent().putExtra("messageCode", 1).putExtra("message", "您的账号已在其他设备登录"));
        assertEquals("您的账号已在其他设备登录", Session.alert());
        assertEquals("0", Preferences.get("sessionid", "0"));
        assertNull(JMessageClient.getMyInfo());
    }
}
