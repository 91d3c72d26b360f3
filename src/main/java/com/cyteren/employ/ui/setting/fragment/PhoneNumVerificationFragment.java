/*
 * First step of changing the phone number: the user proves ownership of the current number by
 * entering it together with an SMS code. The input checks, the code button and its 60-second
 * countdown work as in the change step, but submitting calls PhoneChangePresenter.verifyPhone.
 * When the presenter reports code 10000 through onVerifySuccess, the host ChangePhoneNumActivity
 * is asked to show the change fragment. The countdown timer is cancelled when the view is
 * destroyed.
 */
package com.cyteren.employ.ui.setting.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.setting.ChangePhoneNumActivity;
import com.cyteren.employ.ui.setting.callback.VerifyCallbacks;
import com.cyteren.employ.ui.setting.presenter.PhoneChangePresenter;
import com.cyteren.employ.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改手机号验证原手机号
 */
public class PhoneNumVerificationFragment extends BaseFragment implements VerifyCallbacks.VerifyListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_num_verification;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onVerifySuccess(BaseResult<Object> responseMsg) {
        // Uses the activity set in initListeners, and the host swaps in the next step.
        activity.showChangeFragment();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onChangeSuccess(BaseResult<Object> responseMsg) {

    }

    @Override
    protected void initListeners() {
        // onVerifySuccess needs activity, so this must run before the first verify result arrives.
        initPresenter();
        activity = (ChangePhoneNumActivity)getActivity();
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onDestroyView() {
        // Cancelled together with the view, so no countdown outlives this layout; timer is nulled
        // so a repeated call does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    private ChangePhoneNumActivity activity;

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
     * Same rule as in ChangePhoneNumFragment: 11 digits, a leading 1, and a second digit in 3 to 5
     * or 7 to 9.
     */
    public static boolean isValidPhone(String str) {
        Pattern pattern = Pattern.compile("^1(3|4|5|7|8|9)\\d{9}$");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    private void initPresenter() {
        presenter = new PhoneChangePresenter(getActivity(), this);
    }

    @OnClick({R.id.ll_next, R.id.tv_code})
    public void onViewClicked(View view) {
        String info = "";
        switch (view.getId()) {
            case R.id.ll_next://下一步
                phone = edt_phone.getText().toString();
                code = edt_code.getText().toString();
                // Both fields must pass the local checks before verifyPhone is sent; each failure
                // shows a toast and returns.
                if (phone.length() != 11 || !isValidPhone(phone)) {
                    info = "手机号码不正确，请重新输入";
                    ToastUtils.showToastIfEnabled(info);
                    return;
                }
                if (code.length() != 6) {
                    info = "验证码不正确";
                    ToastUtils.showToastIfEnabled(info);
                    return;
                }
                // The reply comes back through onResult with tag 0, and only code 10000 advances
                // to the next step.
                presenter.verifyPhone(phone, code);
                break;
            case R.id.tv_code:
                phone = edt_phone.getText().toString();
                if (phone.length() != 11 || !isValidPhone(phone)) {
                    info = "手机号码不正确，请重新输入";
                    ToastUtils.showToastIfEnabled(info);
                    return;
                } else {
                    // The button is disabled until onFinish re-enables it 60 seconds later.
                    tv_code.setClickable(false);
                    startCountdown();
                    SMSSDK.getVerificationCode("86", phone);
                }
                break;
        }
    }


    private void startCountdown() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Truncating division: 30,800 ms left displays as 30.
                int seconds = (int) (millisUntilFinished / 1000);
                // the view may already be unbound when the timer fires
                if (tv_code != null) {
                    tv_code.setText(seconds + "秒后重新获取");
                }

            }

            public void onFinish() {
                // Guarded because onDestroyView and unbinding may already have nulled tv_code.
                if (tv_code != null) {
                    tv_code.setClickable(true);
                    tv_code.setText("获取验证码");
                }
            }
        };

        timer.start();
    }
}
