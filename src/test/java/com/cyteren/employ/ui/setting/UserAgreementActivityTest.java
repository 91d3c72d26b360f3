/*
 * Checks that the agreement links on the login, VIP and account screens each open
 * UserAgreementActivity with the expected title and with the text held in string resources.
 * agreementFrom() builds the source screen and taps its link. It then builds the agreement screen
 * from the intent that the tap started and reads the title and content. It destroys both screens
 * before returning, so each call leaves nothing open. The login screen is checked with no user;
 * the other two are checked after Session.login.
 */
package com.cyteren.employ.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.login.LoginActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyAccountActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.MyVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The agreements, from login (the user agreement) and from the VIP and account screens (the VIP and 美贝 one). */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {
    @Before
    public void setUp() throws Exception {
        // The server is not kept in a field because no test here talks to it directly.
        StandInServer.start();
    }

    /** Taps the link on the screen and returns the title and the text of the agreement it opens. */
    private static String[] agreementFrom(Class<? extends Activity> type, int link) {
        ActivityController<? extends Activity> from = Robolectric.buildActivity(type).setup();
        Session.tap(from.get().findViewById(link));
        // Takes the single intent that the link tap started off the application's queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UserAgreementActivity> agreement = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup();
        String[] texts = {((TextView) agreement.get().findViewById(R.id.tv_title)).getText().toString(),
                ((TextView) agreement.get().findViewById(R.id.tv_content)).getText().toString()};
        // Destroys the agreement screen first and its source second, the reverse of the order they
        // were built.
        agreement.pause().stop().destroy();
        from.pause().stop().destroy();
        return texts;
    }

    @Test
    public void loginVipAndAccountScreensOpenTheirAgreements() {
        // The expected contents are read from the resources, so the test follows whatever text
        // those resources hold.
        String user = RuntimeEnvironment.getApplication().getString(R.string.agreement_user);
        String vip = RuntimeEnvironment.getApplication().getString(R.string.agreement_vip);
        String[] fromLogin = agreementFrom(LoginActivity.class, R.id.tv_user_agreements);
        assertEquals("用户协议及隐私政策", fromLogin[0]);
        assertEquals(user, fromLogin[1]);

        // The VIP and account screens are opened as a logged-in user.
        Session.login("13800000051", 1);
        String[] fromVip = agreementFrom(MyVipActivity.class, R.id.tv_agreement);
        assertEquals("星辰会员与星币服务协议", fromVip[0]);
        assertEquals(vip, fromVip[1]);
        String[] fromAccount = agreementFrom(MyAccountActivity.class, R.id.tv_agreement);
        assertEquals("星辰会员与美贝服务协议", fromAccount[0]);
        // The account screen shows the same VIP agreement text as the VIP screen, under its own
        // title.
        assertEquals(vip, fromAccount[1]);
    }
}
