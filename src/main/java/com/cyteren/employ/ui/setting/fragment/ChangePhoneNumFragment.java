/*
 * Second step of changing the account phone number: the user enters a new number, requests an SMS
 * code for it, and submits both. onViewClicked checks the input locally, then hands the pair to
 * PhoneChangePresenter, which reports back through the VerifyListener methods. Requesting a code
 * disables the code button, and a 60-second countdown relabels it until it can be pressed again.
 * On onChangeSuccess a dialog is shown; confirming it logs out of JMessageClient, resets the
 * stored session id, opens LoginActivity and finishes the main, settings and host activities.
 */
package com.cyteren.employ.ui.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.smssdk.SMSSDK;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.login.LoginActivity;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.setting.ChangePhoneNumActivity;
import com.cyteren.employ.ui.setting.SettingActivity;
import com.cyteren.employ.ui.setting.callback.VerifyCallbacks;
import com.cyteren.employ.ui.setting.presenter.PhoneChangePresenter;
import com.cyteren.employ.util.Preferences;
import com.cyteren.employ.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改手机号，成功后重新登录
 */
public class ChangePhoneNumFragment extends BaseFragment implements VerifyCallbacks.VerifyListener {
    /**
     * Host activity, set in initPresenter; exitToLogin finishes it, so initListeners must have run
     * before a successful change.
     */
    private ChangePhoneNumActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_phone_num;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onVerifySuccess(BaseResult<Object> responseMsg) {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onChangeSuccess(BaseResult<Object> responseMsg) {
        // Only a change reply with code 10000 reaches here; the dialog then drives the logout.
        showSuccessDialog();
    }

    @Override
    protected void initListeners() {
        // Both the presenter and the activity reference are created here, so click handling and
        // exitToLogin depend on this having run first.
        initPresenter();
    }

    @Override
    public void onFailed() {

    }

    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    private String phone;
    private String code;
    private PhoneChangePresenter presenter;
    private CountDownTimer timer;

    /**
     * Accepts 11 digits that start with 1 and whose second digit is 3, 4, 5, 7, 8 or 9:
     * 13812345678 passes, and 12812345678 fails on its second digit. The pattern is compiled again
     * on each call.
     */
    public static boolean isValidPhone(String str) {
        Pattern pattern = Pattern.compile("^1(3|4|5|7|8|9)\\d{9}$");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    private void initPresenter() {
        activity = (ChangePhoneNumActivity) getActivity();
        presenter = new PhoneChangePresenter(getActivity(), this);
    }

    @OnClick({R.id.ll_finish, R.id.tv_code})
    public void onViewClicked(View view) {
        String info = "";
        switch (view.getId()) {
            case R.id.ll_finish://完成
                phone = edt_phone.getText().toString();
                code = edt_code.getText().toString();
                // The phone is checked before the code, so a bad number is reported even when the
                // code is also wrong; either failure shows a toast and returns without calling the
                // presenter.
                if (phone.length() != 11 || !isValidPhone(phone)) {
                    info = "手机号码不正确，请重新输入";
                    ToastUtils.showToastIfEnabled(info);
                    return;
                }
                // Only the length is checked here; whether the six characters are the right code
                // is decided by the server reply handled in PhoneChangePresenter.
                if (code.length() != 6) {
                    info = "验证码不正确";
                    ToastUtils.showToastIfEnabled(info);
                    return;
                }
                presenter.changePhone(phone, code);
                break;
            case R.id.tv_code:
                phone = edt_phone.getText().toString();
                if (phone.length() != 11 || !isValidPhone(phone)) {
                    info = "手机号码不正确，请重新输入";
                    ToastUtils.showToastIfEnabled(info);
                    return;
                } else {
                    // The button stays unclickable until the countdown's onFinish, so this screen
                    // sends at most one code request per 60 seconds.
                    tv_code.setClickable(false);
                    startCountdown();
                    SMSSDK.getVerificationCode("86", phone);
                }
                break;
        }
    }


    private void startCountdown() {
        // Counts down 60,000 ms in 1,000 ms ticks, relabelling tv_code with the seconds left.
        timer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows as 59.
                int seconds = (int) (millisUntilFinished / 1000);
                // the view may already be unbound when the timer fires
                if (tv_code != null) {
                    tv_code.setText(seconds + "秒后重新获取");
                }

            }

            // Restores the button and its label once the 60 seconds pass, again guarding against
            // an unbound view.
            public void onFinish() {
                if (tv_code != null) {
                    tv_code.setClickable(true);
                    tv_code.setText("获取验证码");
                }
            }
        };

        timer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks against this fragment, and nulling timer makes a repeated
        // call do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    private void showSuccessDialog() {
        AlertHelper alertHelper = new AlertHelper.AlertBuilder().setTitle("修改成功，请重新登录")
                .setPositiveText("我知道了").setNegativeText("").build(getActivity());
        // Confirming the dialog runs exitToLogin.
        alertHelper.setListener(() -> exitToLogin());
        alertHelper.showSafely();
    }

    /**
     * The messaging logout and the session reset happen before LoginActivity starts, and the
     * static MainActivity and SettingActivity instances are finished only if they are still set.
     */
    private void exitToLogin() {
        JMessageClient.logout();
        // Overwrites the stored session id with "0" rather than removing the key.
        Preferences.put("sessionid", "0");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
        if (SettingActivity.instance != null) {
            SettingActivity.instance.finish();
        }
        // The host is finished last, which closes the phone-change screen itself; activity must
        // have been set by initPresenter.
        activity.finish();
    }
}
