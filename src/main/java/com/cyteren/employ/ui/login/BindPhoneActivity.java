/*
 * Links a phone number, checked by an SMS code, to the account whose union id arrives in the
 * launching intent, then signs the user in. initListeners reads the intent extras, registers the
 * SMS event handler, creates the presenter and loads the session key. The code button checks the
 * number, disables itself, starts a 60-second countdown and asks SMSSDK to send a code. The bind
 * button checks the number again and asks for confirmation before calling the presenter.
 * onBindSuccess then stores the user data and opens the main screen, and onDestroy unregisters the
 * handler and cancels the timer.
 */
package com.cyteren.employ.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.LoginMineBean;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.login.presenter.LoginPresenter;
import com.cyteren.employ.ui.login.view.LoginView;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.util.Preferences;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UserPrefs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * @description: 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity implements LoginView.LoginCallback {

    /**
     * The binding class assigns these views and sets them back to null in unbind, which is why the
     * timer and SMS callbacks check tv_code for null before using it.
     */
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    private String unionId;
    /**
     * Read from the intent with a default of 0. A value of 0 picks the job-seeker dialog text and
     * saves the nickname; any other value picks the company text and saves the name.
     */
    private int identityCode;
    private AlertHelper confirmDialog;

    private String phone;
    private String code;
    private LoginPresenter presenter;
    /**
     * The registration id from UserPrefs, passed to the presenter as the session key.
     */
    private String sessionKey;
    /**
     * Replaced on each startCountdown call; cancelled when sending a code fails and in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * SMSSDK reports results through afterEvent. Each call packs event, result and data into a
     * Message and posts it to a new Handler on the main looper, so that the views are only touched
     * on the UI thread.
     */
    EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {

            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            new Handler(Looper.getMainLooper(), new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // If sending the code fails, the countdown stops and the button becomes usable
                    // again, so the user can retry at once instead of waiting 60 seconds.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // 短信发送成功
                        } else {
                            ((Throwable) data).printStackTrace();
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            if (tv_code != null) {
                                tv_code.setClickable(true);
                                tv_code.setText("获取验证码");
                            }
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //验证码验证成功

                        } else {
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    // Any error result, for either event, is treated as a Throwable whose message
                    // is JSON. For example, a status of 5 with a non-empty detail shows that
                    // detail as a toast. A missing detail, a status of 0 or a message that is not
                    // JSON shows nothing.
                    if (result == SMSSDK.RESULT_ERROR) {
                        try {
                            Throwable throwable = (Throwable) data;
                            throwable.printStackTrace();
                            JSONObject object = new JSONObject(throwable.getMessage());
                            String des = object.optString("detail");//错误描述
                            int status = object.optInt("status");//错误代码
                            if (status > 0 && !TextUtils.isEmpty(des)) {
                                Toast.makeText(getApplicationContext(), des,
                                        Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        } catch (Exception e) {
                            // 错误信息无法解析时忽略
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.tv_bind})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showExitDialog();
                break;
            case R.id.tv_code:
                // The button is disabled before the countdown starts, so repeated taps cannot
                // request more codes until onFinish or a send failure enables it again.
                phone = edt_phone.getText().toString();
                //验证手机号
                if (phone.length() != 11 || !isValidPhone(phone)) {
                    showToast("手机号码不正确，请重新输入");
                } else {
                    tv_code.setClickable(false);
                    startCountdown();
                    // "86" is passed as the country code for the number.
                    SMSSDK.getVerificationCode("86", phone);
                }
                break;
            case R.id.tv_bind:
                phone = edt_phone.getText().toString();
                code = edt_code.getText().toString();

                // Only the phone number is checked here. The code is sent as typed, and the button
                // can only be tapped once updateSubmitButton sees at least 6 characters.
                if (phone.length() != 11 || !isValidPhone(phone)) {
                    showToast("手机号码不正确，请重新输入");
                    return;
                }

                String dialogContent;
                if (identityCode == 0) {
                    dialogContent = "确定将微信号与此手机绑定为求职者？确定身份后无法修改";
                } else {
                    dialogContent = "确定将微信号与此手机绑定为企业？确定身份后无法修改";
                }

                // submitBind runs only from the dialog's positive button; cancelling leaves the
                // screen unchanged.
                AlertHelper dialog = new AlertHelper.AlertBuilder().setTitle(dialogContent).setPositiveText("确定").setNegativeText("取消").build(BindPhoneActivity.this);
                dialog.setListener(() -> {
                    submitBind();

                });
                dialog.showSafely();

                break;
        }
    }

    //验证手机号码
    public static boolean isValidPhone(String phone) {
        Pattern p = Pattern.compile("^1(3|4|5|7|8|9)\\d{9}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * Called by both text watchers on every edit. For example, 11 phone characters with 5 code
     * characters keeps the button gray and unclickable.
     */
    private void updateSubmitButton() {
        if (edt_phone.length() >= 11
                && edt_code.length() >= 6) {
            tv_bind.setClickable(true);
            tv_bind.setBackgroundResource(R.drawable.login_btn_black);
        } else {
            tv_bind.setClickable(false);
            tv_bind.setBackgroundResource(R.drawable.login_btn_gray);
        }

    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        identityCode = intent.getIntExtra("identityCode", 0);
        unionId = intent.getStringExtra("unionid");

    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms. onTick shows whole seconds by dividing and
     * truncating, so 59500 ms remaining shows as 59.
     */
    private void startCountdown() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                if (tv_code != null) {
                    tv_code.setText(second + "秒后重新获取");
                }
            }

            @Override
            public void onFinish() {
                if (tv_code != null) {
                    tv_code.setClickable(true);
                    tv_code.setText("获取验证码");
                }
            }
        };
        countDownTimer.start();
    }

    private void showExitDialog() {

        confirmDialog = new AlertHelper.AlertBuilder().setTitle("确定放弃绑定手机号?").setNegativeText("取消").setPositiveText("确定").build(BindPhoneActivity.this);
        confirmDialog.setListener(new AlertHelper.AlertConfirmListener() {
            @Override
            public void onConfirm() {
                finish();

            }
        });
        confirmDialog.showSafely();

    }

    private void submitBind() {
        // Sends the phone and code captured when bind was tapped, together with the identity,
        // session key, platform string and union id.
        presenter.loginWithUnionId(code, phone, identityCode, sessionKey, "android", unionId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForView(this, 0, null);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        tv_bind.setClickable(false);

        edt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initListeners() {
        // The intent extras and session key are read here, before any click can reach submitBind.
        // The handler registered here is released in onDestroy.
        readIntentExtras();
        SMSSDK.registerEventHandler(smsEventHandler);
        presenter = new LoginPresenter(this, this);
        sessionKey = UserPrefs.getInstance().getRegistrationId();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(smsEventHandler);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Only onBindSuccess acts on presenter results; the other LoginCallback methods do nothing on
     * this screen.
     */
    @Override
    public void onLoginSuccess(BaseResult<Object> result, int identityCode) {

    }

    @Override
    public void onCountdownTick(int seconds, int total) {

    }

    @Override
    public void onCheckPhoneSuccess(BaseResult<Object> result, int identityCode) {

    }

    @Override
    public void onCheckPhoneUnregistered(BaseResult<Object> result, int identityCode) {

    }

    @Override
    public void onBindSuccess(BaseResult<Object> result, int identityCode) {
        handleLoginResult(result);
    }

    /**
     * Converts result.data into LoginMineBean by turning it into JSON and reading it back. The
     * phone, identity, account id and session id are saved before the result code is checked, so
     * they are stored even when the screen stays open.
     */
    public void handleLoginResult(BaseResult<Object> result) {
        Gson gson = new Gson();
        LoginMineBean data = gson.fromJson(gson.toJson(result.data), LoginMineBean.class);
        UserPrefs.getInstance().savePhone(phone);
        UserPrefs.getInstance().saveType(identityCode);
        UserPrefs.getInstance().saveId(data.getAccount_id());
        Preferences.put("sessionid", data.getSessionid());
        if (identityCode == 0) {
            UserPrefs.getInstance().saveUserInfo(phone, identityCode, data.getUuid(), data.getNickname());
        } else {
            UserPrefs.getInstance().saveUserInfo(phone, identityCode, data.getUuid(), data.getName());

        }
        // A code of 10000 opens MainActivity with LoginCode 0, and 20000 opens it with LoginCode
        // 1. Both also close the open login screen if there is one. Any other code returns without
        // navigating or finishing.
        if (result.code == 10000) {
            startActivity(new Intent(this, MainActivity.class).putExtra("LoginCode", 0));
            if (LoginActivity.current != null) {
                LoginActivity.current.finish();
            }

        } else if (result.code == 20000) {
            startActivity(new Intent(this, MainActivity.class).putExtra("LoginCode", 1));
            if (LoginActivity.current != null) {
                LoginActivity.current.finish();
            }

        } else {
            return;
        }
        finish();
    }
}
