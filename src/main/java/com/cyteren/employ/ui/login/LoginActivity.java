/*
 * Phone-and-SMS-code login screen with a job-seeker/enterprise toggle and a WeChat alternative.
 * Clicks validate the input and hand off to LoginPresenter, whose results come back through the
 * LoginCallback methods. Depending on the result, the screen asks the user to confirm the
 * identity, logs in directly, or stores the returned account in UserPrefs and Preferences and
 * opens MainActivity. SMS code requests go through SMSSDK, and its events are re-posted to the
 * main thread so failures can reset the 60-second resend countdown and show server errors. The SMS
 * handler is registered in initListeners; onDestroy unregisters it and cancels the timer.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.LoginMineBean;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareCallback;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.login.presenter.LoginPresenter;
import com.cyteren.employ.ui.login.view.LoginView;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.setting.UserAgreementActivity;
import com.cyteren.employ.util.Preferences;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UserPrefs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements LoginView.LoginCallback {
    @BindView(R.id.tv_job_seekers)
    TextView tv_job_seekers;
    @BindView(R.id.iv_job_seekers)
    ImageView iv_job_seekers;
    @BindView(R.id.tv_enterprise)
    TextView tv_enterprise;
    @BindView(R.id.iv_enterprise)
    ImageView iv_enterprise;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_user_agreements)
    TextView tv_user_agreements;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;

    /**
     * Turns the untyped BaseResult.data into LoginMineBean by serialising it back to JSON and
     * parsing that JSON as the bean class.
     */
    Gson gson = new Gson();
    private String phone;
    private String smsCode;
    private String deviceId;
    private LoginPresenter loginPresenter;
    /**
     * Stays -1 until onCountdownTick sets 0 (the confirmation dialog was shown) or 1 (direct
     * login). handleLoginResult passes it to MainActivity as the LoginCode extra.
     */
    private int loginCode = -1;

    //传入的参数
    private int messageCode;
    private String message;//提示语
    /**
     * 0 means job seeker and 1 means enterprise, as the tab toggle and the confirmation titles
     * show; the field starts at 0.
     */
    private int identityType;

    /**
     * Static handle to the live instance, set in getLayoutId. onDestroy clears it only while it
     * still points at this instance, so destroying an older LoginActivity does not clear a newer
     * one.
     */
    public static LoginActivity current;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        current = this;
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_job_seekers, R.id.tv_enterprise, R.id.tv_login
            , R.id.tv_code, R.id.tv_user_agreements, R.id.iv_chat})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_job_seekers:
                // Each tab acts only when the other tab is selected, so tapping the active tab
                // leaves the colours and identityType unchanged.
                if (identityType == 1) {
                    tv_job_seekers.setTextColor(getResources().getColor(R.color.color_ffffff));
                    tv_enterprise.setTextColor(getResources().getColor(R.color.color_777777));
                    iv_job_seekers.setVisibility(View.VISIBLE);
                    iv_enterprise.setVisibility(View.INVISIBLE);
                    identityType = 0;
                }
                break;
            case R.id.tv_enterprise:
                if (identityType == 0) {
                    tv_job_seekers.setTextColor(getResources().getColor(R.color.color_777777));
                    tv_enterprise.setTextColor(getResources().getColor(R.color.color_ffffff));
                    iv_enterprise.setVisibility(View.VISIBLE);
                    iv_job_seekers.setVisibility(View.INVISIBLE);
                    identityType = 1;
                }
                break;
            case R.id.tv_login:
                phone = edt_phone.getText().toString();
                smsCode = edt_code.getText().toString();
                // Both the length and isValidPhone gate the request, because the button's enabled
                // state only checks lengths; for example, 11 digits starting with 2 still reach
                // this toast.
                if (phone.length() != 11 || !isValidPhone(phone)) {
                    showToast("手机号码不正确，请重新输入");
                    return;
                }
                // Only the phone and identity are checked here. smsCode stays in its field for
                // requestLogin, which runs later from onCountdownTick.
                loginPresenter.checkPhone(phone, identityType);
                break;
            case R.id.tv_code:
                phone = edt_phone.getText().toString();
                // An invalid number is ignored silently. The button is disabled before the request
                // with the 86 prefix, so repeated taps cannot start a second timer; the SMS error
                // path or onFinish re-enables it.
                if (phone.length() == 11 && isValidPhone(phone)) {
                    tv_code.setClickable(false);
                    startCountdown();
                    SMSSDK.getVerificationCode("86", phone);
                }
                break;
            case R.id.tv_user_agreements:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                intent.putExtra("agreementCode", 0);//用户协议
                intent.putExtra("agreementMessage", "用户协议及隐私政策");
                startActivity(intent);
                break;
            case R.id.iv_chat://微信登录
                startWeixinLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the phone and smsCode captured at the last login click, the registration id read in
     * initView, and the platform string android.
     */
    private void requestLogin(int identityType) {
        loginPresenter.login(smsCode, phone, identityType, deviceId, "android");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForView(this, 0, null);
        StatusBarUtil.setTranslucentForView(this, 0, null);
    }

    @Override
    protected void initView() {
        // The button starts disabled; both text watchers below recompute its state on every edit
        // through updateLoginButton.
        tv_login.setClickable(false);
        loginPresenter = new LoginPresenter(this, this);
        deviceId = UserPrefs.getInstance().getRegistrationId();
        edt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton();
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
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initListeners() {
        // Intent extras are read first, then the SMS handler is registered; onDestroy unregisters
        // this same handler instance.
        handleIntentMessage();
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the whole process is terminated, not just this
        // activity.
        System.exit(0);
    }

    /**
     * Phone and identity come from this screen's own fields, while account id, session id and uuid
     * come from the response bean. Job seekers are stored with their nickname and enterprises with
     * their name. The stored session id is what SplashActivity checks to skip login next time.
     */
    public void handleLoginResult(BaseResult<Object> baseResult) {
        LoginMineBean loginBean = gson.fromJson(gson.toJson(baseResult.data), LoginMineBean.class);
        UserPrefs.getInstance().savePhone(phone);
        UserPrefs.getInstance().saveType(identityType);
        UserPrefs.getInstance().saveId(loginBean.getAccount_id());
        Preferences.put("sessionid", loginBean.getSessionid());
        if (identityType == 0)
            UserPrefs.getInstance().saveUserInfo(
                    phone, identityType, loginBean.getUuid(), loginBean.getNickname());
        else
            UserPrefs.getInstance().saveUserInfo(
                    phone, identityType, loginBean.getUuid(), loginBean.getName());
        startActivity(new Intent(LoginActivity.this, MainActivity.class)
                .putExtra("LoginCode", loginCode));
        finish();
    }

    @Override
    public void onLoginSuccess(BaseResult<Object> baseResult, int code) {
        handleLoginResult(baseResult);
    }

    @Override
    public void onCheckPhoneUnregistered(BaseResult<Object> baseResult, int code) {
        // Opens BindPhoneActivity with the callback code as identityCode and the response's
        // unionid. This activity is not finished, so it stays underneath.
        LoginMineBean loginBean = gson.fromJson(gson.toJson(baseResult.data), LoginMineBean.class);
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("identityCode", code);
        intent.putExtra("unionid", loginBean.getUnionid());
        startActivity(intent);
    }

    /**
     * Unlike handleLoginResult, phone and user type are read from the response bean rather than
     * this screen's fields. user_type 0 selects the nickname for saveUserInfo and any other value
     * the name. MainActivity gets no LoginCode extra here.
     */
    public void handleBindResult(BaseResult<Object> baseResult) {
        LoginMineBean loginBean = gson.fromJson(gson.toJson(baseResult.data), LoginMineBean.class);
        UserPrefs.getInstance().savePhone(loginBean.getPhone());
        UserPrefs.getInstance().saveType(loginBean.getUser_type());
        UserPrefs.getInstance().saveId(loginBean.getAccount_id());
        Preferences.put("sessionid", loginBean.getSessionid());
        if (loginBean.getUser_type() == 0)
            UserPrefs.getInstance().saveUserInfo(
                    loginBean.getPhone(), loginBean.getUser_type(), loginBean.getUuid(), loginBean.getNickname());
        else
            UserPrefs.getInstance().saveUserInfo(
                    loginBean.getPhone(), loginBean.getUser_type(), loginBean.getUuid(), loginBean.getName());
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onBindSuccess(BaseResult<Object> baseResult, int code) {

    }

    @Override
    public void onCheckPhoneSuccess(BaseResult<Object> baseResult, int code) {
        handleBindResult(baseResult);
    }

    private void handleIntentMessage() {
        // messageCode 0, which is also the default when the extra is absent, means there is
        // nothing to report.
        messageCode = getIntent().getIntExtra("messageCode", 0);
        message = getIntent().getStringExtra("message");
        if (messageCode != 0)
            ll_login.post(() -> {
                JMessageClient.logout();
                Preferences.put("sessionid", "0");
                AlertHelper alertHelper = new AlertHelper.AlertBuilder().setTitle(message)
                        .setPositiveText("我知道了").setNegativeText("").build(LoginActivity.this);
                alertHelper.showSafely();
            });
    }

    /**
     * Each SMSSDK event is copied into a Message and handled by a new main-looper Handler, so view
     * updates and toasts run on the UI thread whatever thread afterEvent arrives on.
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
                    // For these two events a failure (result not RESULT_COMPLETE) re-enables the code button
                    // and falls through to the error toast below.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE || event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            return false;
                        }
                        ((Throwable) data).printStackTrace();
                        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            if (tv_code != null) {
                                tv_code.setClickable(true);
                                tv_code.setText("获取验证码");
                            }
                        }
                    }
                    // The throwable's message is parsed as JSON. Its detail is shown only when
                    // status is positive and detail is non-empty; a message that is not JSON ends
                    // in the catch with no toast.
                    if (result == SMSSDK.RESULT_ERROR) {
                        //错误返回时，判断错误类型
                        try {
                            Throwable throwable = (Throwable) data;
                            throwable.printStackTrace();
                            JSONObject object = new JSONObject(throwable.getMessage());
                            String des = object.optString("detail");
                            int status = object.optInt("status");
                            if (status > 0 && !TextUtils.isEmpty(des))
                                Toast.makeText(getApplicationContext(), des, Toast.LENGTH_SHORT).show();
                            return false;
                        } catch (Exception e) {
                            return false;
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    private void startWeixinLogin() {
        // On WeChat success, the open id and the currently selected identity go to
        // LoginPresenter.verifyCode; failures are ignored.
        ShareManager.getInstance().login(this, Platform.WEIXIN, new ShareCallback() {
            @Override
            public void onSuccess(String openId) {
                loginPresenter.verifyCode(openId, identityType);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 验证码时间倒计时
     */
    private void startCountdown() {
        // 60 s with 1 s ticks. tv_code is null-checked in case the bindings were cleared before
        // it fires.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                if (tv_code != null) {
                    tv_code.setClickable(true);
                    tv_code.setText("获取验证码");
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time; for example, 59,400 ms shows as 59.
                int seconds = (int) (millisUntilFinished / 1000);
                if (tv_code != null)
                    tv_code.setText(seconds + "秒后重新获取");
            }
        }.start();
    }

    @Override
    public void onCountdownTick(int what, int identityType) {
        switch (what) {
            case 0:
                loginCode = 0;
                AlertHelper alertHelper;
                if (identityType == 0)
                    alertHelper = new AlertHelper.AlertBuilder().setTitle("确定以求职者身份登录？确认身份后无法修改")
                            .setNegativeText("取消").setPositiveText("确定").build(LoginActivity.this);
                else
                    alertHelper = new AlertHelper.AlertBuilder().setTitle("确定以企业身份登录？确认身份后无法修改")
                            .setNegativeText("取消").setPositiveText("确定").build(LoginActivity.this);
                alertHelper.showSafely();
                // The listener is attached after showSafely, and requestLogin captures this call's
                // identityType parameter.
                alertHelper.setListener(() -> requestLogin(identityType));
                break;
            case 1:
                loginCode = 1;
                requestLogin(identityType);
                break;
            case 2:
                showToast("登录验证失败");
                break;
        }
    }

    /**
     * 判断手机号
     */
    public static boolean isValidPhone(String phone) {
        //正则表达式验证手机号码
        Pattern compile = Pattern.compile("^1(3|4|5|6|7|8|9)\\d{9}$");
        Matcher m = compile.matcher(phone);
        return m.matches();
    }

    private void updateLoginButton() {
        // Only lengths are checked here. At least 11 phone characters and 6 code characters enable
        // the black button; anything shorter disables it and turns it grey.
        if (edt_phone.length() >= 11 && edt_code.length() >= 6) {
            tv_login.setClickable(true);
            tv_login.setBackgroundResource(R.drawable.login_btn_black);
        } else {
            tv_login.setClickable(false);
            tv_login.setBackgroundResource(R.drawable.login_btn_gray);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMS events from reaching the destroyed activity. Cancelling the
        // timer stops onTick and onFinish from writing to tv_code.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (current == this) {
            current = null;
        }
    }
}
