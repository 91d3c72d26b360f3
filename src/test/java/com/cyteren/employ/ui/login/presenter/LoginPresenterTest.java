/*
 * Builds a LoginPresenter whose callback turns each answer into a string in answers, in arrival
 * order. The single test stops StandInServer, asks the presenter to check a phone, waits for
 * exactly one answer and expects the failure to arrive through onCountdownTick with val 2. The
 * server is started again in a finally block, so the restart happens even when the assertion
 * fails.
 */
package com.cyteren.employ.ui.login.presenter;

import static org.junit.Assert.assertEquals;

import com.cyteren.employ.Host;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.server.StandInServer;
import com.cyteren.employ.ui.login.view.LoginView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LoginPresenter through RequestHelper and ApiClient: a backend it cannot reach ends the phone check as failed. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    /**
     * Filled on whatever thread the presenter calls back on; the test only reads it after
     * Host.until sees the expected size.
     */
    private final List<String> answers = new ArrayList<>();
    private LoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        presenter = new LoginPresenter(RuntimeEnvironment.getApplication(), new LoginView.LoginCallback() {
            @Override
            public void onLoginSuccess(BaseResult<Object> result, int type) {
                answers.add("login " + type);
            }

            @Override
            public void onCountdownTick(int val, int type) {
                // The failed phone check arrives here, recorded as "check" followed by val.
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

    @Test
    public void unreachableBackendEndsTheCheckAsFailed() {
        StandInServer.stop();
        try {
            presenter.checkPhone("13800000003", 0);
            // Waits for the one answer; any extra answer would only show up as a different first
            // entry.
            Host.until(() -> answers.size() == 1);
            assertEquals("check 2", answers.get(0));
        } finally {
            try {
                StandInServer.start();
            } catch (Exception e) {
                // The checked exception from start becomes an AssertionError so the finally block
                // can propagate it.
                throw new AssertionError(e);
            }
        }
    }
}
