/*
 * The WeChat switch mirrors the server: initListeners asks for the current status, and the switch
 * only changes when a status or update reply arrives. A tap first reverts the switch. It then
 * either sends the off update directly, or runs a WeChat login and sends its code with the on
 * update. A static instance lets another screen finish this one. onDestroy clears it only if it
 * still points here, so a newer instance isn't dropped.
 */
package com.cyteren.employ.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareCallback;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.setting.callback.StatusCallbacks;
import com.cyteren.employ.ui.setting.presenter.SettingStatusPresenter;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;

/**
 * 设置：修改手机号，微信登录开关（v1/wxstatus 读取，v1/wxlog 修改；打开时带微信授权 code）。
 */
public class SettingActivity extends BaseActivity implements StatusCallbacks.StatusListener {
    /** Finished by ChangePhoneNumFragment after a phone change. */
    public static SettingActivity instance;

    private Switch swWechat;
    private SettingStatusPresenter statusPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        instance = this;
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        statusPresenter = new SettingStatusPresenter(this, this);
    }

    @Override
    protected void initView() {
        swWechat = findViewById(R.id.sw_wechat);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_change_phone).setOnClickListener(
                v -> startActivity(new Intent(this, ChangePhoneNumActivity.class)));
        swWechat.setOnClickListener(this::toggleWechat);
        // The reply calls setChecked, which doesn't fire the click listener, so loading the status
        // never triggers an update.
        statusPresenter.fetchStatus();
    }

    /** The switch shows only what the server confirmed, so the tap is undone until the update succeeds. */
    private void toggleWechat(View view) {
        // isChecked already reflects the tap, so on being true means the user asked to turn WeChat
        // login on.
        boolean on = swWechat.isChecked();
        swWechat.setChecked(!on);
        if (!on) {
            statusPresenter.updateStatus(0);
            return;
        }
        ShareManager.getInstance().login(this, Platform.WEIXIN, new ShareCallback() {
            @Override
            public void onSuccess(String code) {
                statusPresenter.updateStatusWithCode(code, 1);
            }

            @Override
            public void onFailure(String code, String error) {
            }
        });
    }

    /** data is the status number, 1 on. */
    @Override
    public void onStatusSuccess(BaseResult<Object> responseMsg) {
        // data arrives as a Double, so it is unboxed and narrowed to int; for example, 1.0 gives 1
        // and turns the switch on, while any other whole value turns it off.
        swWechat.setChecked((int) (double) (Double) responseMsg.data == 1);
    }

    /** type 1 was sent with a code (on), type 2 without (off). */
    @Override
    public void onUpdateSuccess(BaseResult<Object> responseMsg, int type) {
        swWechat.setChecked(type == 1);
    }

    @Override
    public void onStatusFailed() {
    }

    @Override
    public void onUpdateFailed() {
        // The switch was already reverted in toggleWechat, so only the toast is needed here.
        ToastUtils.showToastIfEnabled("设置失败");
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            // Clearing only a matching instance keeps a newer SettingActivity reachable if an
            // older one is destroyed later.
            instance = null;
        }
        super.onDestroy();
    }
}
