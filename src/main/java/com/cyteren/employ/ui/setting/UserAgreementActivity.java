/*
 * Shows a title passed in the launching intent above one of two fixed agreement texts chosen by an
 * int extra, and closes the screen when the back view is tapped.
 */
package com.cyteren.employ.ui.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.util.StatusBarUtil;

/**
 * 协议：extra "agreementCode" 0 用户协议及隐私政策，1 会员与美贝服务协议；"agreementMessage" 为标题。
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("agreementMessage"));
        // A missing extra defaults to 0, and any value other than 1 falls back to the user
        // agreement text, so code 2 also shows agreement_user.
        int code = getIntent().getIntExtra("agreementCode", 0);
        ((TextView) findViewById(R.id.tv_content)).setText(code == 1 ? R.string.agreement_vip : R.string.agreement_user);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
