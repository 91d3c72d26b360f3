package com.cyteren.employ.ui.login.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import cn.smssdk.SMSSDK;

import com.cyteren.employ.Host;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.login.view.LoginView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** LoginPresenter through RequestHelper and ApiClient against the stand-in backend: each branch of its answers. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private final List<String> answers = new ArrayList<>();
    private BaseResult<Object> loggedIn;
    private LoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        presenter = new LoginPresenter(RuntimeEnvironment.getApplication(), new LoginView.LoginCallback() {
            @Override
            public void onLoginSuccess(BaseResult<Object> result, int type) {
                loggedIn = result;
                answers.add("login " + type);
            }

            @Override
            public void onCountdownTick(int val, int type) {
                answers.add("check " + val);
            }

            @Override
            public void onCheckPhoneSuccess(BaseResult<Object> result, int type) {
                answers.add("bound");
            }

            @Override
            public void onCheckPhoneUnregistered(BaseResult<Object> result, int type) {
                answers.add("unbound");
            }

            @Override
            public void onBindSuccess(BaseResult<Object> result, int type) {
                answers.add("bind");
            }
        });
    }

    private void answered(int count) {
        Host.until(() -> answers.size() == count);
    }

    @Test
    public void newPhoneLogsInWithTheTextedCodeAndIsKnownAfterwards() {
        presenter.checkPhone("13800000001", 1);
        answered(1);
        assertEquals("check 0", answers.get(0));

        SMSSDK.getVerificationCode("86", "13800000001");
        presenter.login(SMSSDK.getLastCode("86", "13800000001"), "13800000001", 1, "token", "android");
        answered(2);
        assertEquals("login 1", answers.get(1));
        Map<?, ?> mine = (Map<?, ?>) loggedIn.data;
        assertEquals(1.0, mine.get("user_type"));
        assertNotEquals(null, mine.get("sessionid"));

        presenter.checkPhone("13800000001", 1);
        answered(3);
        assertEquals("check 1", answers.get(2));
    }

    @Test
    public void wrongCodeAndOtherRoleAreToldAndDoNotLogIn() {
        SMSSDK.getVerificationCode("86", "13800000002");
        String code = SMSSDK.getLastCode("86", "13800000002");
        String wrong = code.equals("000000") ? "111111" : "000000";
        presenter.login(wrong, "13800000002", 0, "token", "android");
        Host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        presenter.login(code, "13800000002", 0, "token", "android");
        answered(1);
        presenter.login(code, "13800000002", 1, "token", "android");
        Host.until(() -> "该手机号已在求职者注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("login 0"), answers);
    }

    @Test
    public void unreachableBackendEndsTheCheckAsFailed() {
        StandInServer.stop();
        try {
            presenter.checkPhone("13800000003", 0);
            answered(1);
            assertEquals("check 2", answers.get(0));
        } finally {
            try {
                StandInServer.start();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }
}
